/*
 * Lifts the line limit on the post text and hides the read-more label. Then it hands the post to
 * the listener's onLike.
 */
package app.ui.holder

import android.view.View
import com.obtefen.police.databinding.HolderPostInfoBinding
import com.obtefen.police.mvvm.model.data.post.PostInfo

internal class PostContentCollapseAction(
   private val binding: HolderPostInfoBinding,
   private val info: PostInfo,
   private val owner: PostInfoViewHolder
) : () -> Unit {

   override fun invoke() {
      // Int.MAX_VALUE removes the line cap, so the whole text can show.
      binding.tvPostContent.maxLines = Int.MAX_VALUE
      binding.tvReadMore.visibility = View.GONE
      owner.listener.onLike(info)
   }
}
