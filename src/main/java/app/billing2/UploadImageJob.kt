/*
 * Uploads the file at uri; each result replaces stickerState, so call from the main thread.
 */
package app.billing2

import android.content.Context
import android.net.Uri

suspend fun DatingAccountViewModel.uploadImageJob(context: Context, uri: Uri) {
   apiService
    .uploadFile(context, uri)
    .collect {
        stickerState.value = it
    }
}
