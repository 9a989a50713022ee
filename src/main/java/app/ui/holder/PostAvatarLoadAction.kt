/*
 * Asks the post holder's listener to load the post's image into the row's avatar ImageView,
 * passing both the view and the post.
 */
package app.ui.holder

import com.obtefen.police.databinding.HolderPostInfoBinding
import com.obtefen.police.mvvm.model.data.post.PostInfo

internal class PostAvatarLoadAction(
   private val binding: HolderPostInfoBinding,
   private val info: PostInfo,
   private val owner: PostInfoViewHolder
) : () -> Unit {

   override fun invoke() {
      owner.listener.loadImage(binding.ivUserAvatar, info)
   }
}
