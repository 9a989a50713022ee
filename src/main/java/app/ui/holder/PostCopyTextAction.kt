/*
 * Copies the post's text to the clipboard through the application context and confirms with a
 * short toast.
 */
package app.ui.holder

import android.widget.Toast
import app.core.extension.copyToClipboard
import com.obtefen.police.R
import com.obtefen.police.component.application.TorletiaApplication
import com.obtefen.police.mvvm.model.data.post.PostInfo

internal class PostCopyTextAction(
   private val info: PostInfo,
   private val owner: PostInfoViewHolder
) : () -> Unit {

   override fun invoke() {
      TorletiaApplication.application.copyToClipboard(info.text)
      // The message string is read from the holder's context. The !! throws if contextOrNull
      // returns null, and by then the text is already copied.
      Toast
         .makeText(
            TorletiaApplication.application,
            owner.contextOrNull()!!.getString(R.string.post_info_copy_text),
            Toast.LENGTH_SHORT
         )
         .show()
   }
}
