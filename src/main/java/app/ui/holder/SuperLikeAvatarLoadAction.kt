/*
 * Reports a tap on a super-like score row as a user click, with the avatar view and the score's
 * user.
 */
package app.ui.holder

import com.obtefen.police.databinding.HolderSuperLikeScoreBinding
import com.obtefen.police.mvvm.model.data.user.SuperLikeScore

internal class SuperLikeAvatarLoadAction(
   private val owner: SuperLikeScoreHolder,
   private val binding: HolderSuperLikeScoreBinding,
   private val score: SuperLikeScore
) : () -> Unit {

   override fun invoke() {
      // Skipped while the holder's listener is null.
      owner.listener?.onUserClick(binding.ivUserAvatar, score.user)
   }
}
