/*
 * Reports a post ID through the repository's report call and stores each emitted result in
 * deleteResult.
 */
package app.auth

import app.model.PostTarget
import app.model.ValueHolder
import app.auth.SettingsViewModel as CommonViewModel

suspend fun reportPost(
    vm: CommonViewModel,
    postId: String,
    data: ValueHolder
) {
    vm.repository.report(PostTarget(postId), data).collect {
        vm.deleteResult.value = it
    }
}
