/*
 * Hands the post to the holder listener's onPin when invoked.
 */
package app.ui.holder

import com.obtefen.police.mvvm.model.data.post.PostInfo

internal class PostRemoveAction(
   private val info: PostInfo,
   private val owner: PostInfoViewHolder
) : () -> Unit {

   override fun invoke() {
      owner.listener.onPin(info)
   }
}
