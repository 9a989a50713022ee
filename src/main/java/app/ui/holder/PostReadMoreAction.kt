/*
 * Shows the full post text and hides the read-more label, then queues a follow-up step.
 */
package app.ui.holder

import android.view.View
import com.obtefen.police.databinding.HolderPostInfoBinding
import com.obtefen.police.mvvm.model.data.post.PostInfo

internal class PostReadMoreAction(
   private val binding: HolderPostInfoBinding,
   private val info: PostInfo,
   private val owner: PostInfoViewHolder
) : () -> Unit {

   override fun invoke() {
      binding.tvReadMore.visibility = View.GONE
      binding.tvPostContent.maxLines = Int.MAX_VALUE
      // View.post queues MergedRunnable on the UI message queue, so it runs after this handler
      // returns. It is built with the owner, 25 and the post.
      binding.tvPostContent.post(MergedRunnable(owner, 25, info))
   }
}
