/*
 * Reports a post click with the holder's current adapter position, dropping the click when that
 * position is null.
 */
package app.ui.holder

import com.obtefen.police.mvvm.model.data.post.PostInfo

internal class PostPositionClickAction(
   private val info: PostInfo,
   private val owner: PostInfoViewHolder
) : () -> Unit {

   override fun invoke() {
      owner.adapterPositionOrNull?.let { owner.listener.onItemClick(it, info) }
   }
}
