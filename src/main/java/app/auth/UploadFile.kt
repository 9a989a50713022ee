/*
 * Uploads the file URI through the repository, writing each emission into postResult.
 */
package app.auth

import android.net.Uri
import app.auth.SettingsViewModel as CommonViewModel

suspend fun uploadFile(vm: CommonViewModel, file: Uri) {
    vm.repository.uploadFile(file).collect {
        vm.postResult.value = it
    }
}
