/*
 * Reports a user ID through the repository, storing each emitted result in updateResult until the
 * flow completes.
 */
package app.auth

import app.model.UserTarget
import app.model.ValueHolder
import app.auth.SettingsViewModel as CommonViewModel

suspend fun reportUser(
    vm: CommonViewModel,
    userId: String,
    data: ValueHolder
) {
    vm.repository.report(UserTarget(userId), data).collect {
        vm.updateResult.value = it
    }
}
