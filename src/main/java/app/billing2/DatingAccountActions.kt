/*
 * Extends DatingAccountViewModel with the birthday property, the intro setter and the sticker
 * upload that the screens call.
 */
package app.billing2

import android.content.Context
import android.net.Uri
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/**
 * DatingAccountViewModel calls in the forms the screens use.
 */

/** The registration birthday, in epoch seconds; signUp sends it from userId. */
var DatingAccountViewModel.birthDate: Long
    get() = userId
    set(value) {
        // birthDate and userId are one field, so setting either one changes both.
        userId = value
    }

fun DatingAccountViewModel.setIntro(text: String) {
    intro = text
}

/** Uploads one picked image; each state goes to stickerState. */
fun DatingAccountViewModel.uploadSticker(context: Context, uri: Uri) {
    // Runs in viewModelScope, so clearing the view model cancels an upload in progress.
    viewModelScope.launch { uploadImageJob(context, uri) }
}
