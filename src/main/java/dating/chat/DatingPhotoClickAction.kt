/*
 * Moves three things in step: the pager, the indicator and the card sections.
 */
package dating.chat

import app.dating.ui.MatchingPhotoListener
import com.obtefen.desla.mvvm.model.data.getAllMedias
import dating.CardUser

/**
 * A tap on a swipe card's photo shows the card's next photo, wrapping after the last, and moves
 * the indicator with it.
 */
class DatingPhotoClickAction(
    val cardUser: CardUser,
    val holder: DatingCardViewHolder
) : MatchingPhotoListener {
    override fun showNextPhoto(position: Int) {
        // With 3 medias, 0 goes to 1, 1 to 2 and 2 back to 0; with none, the result is 0.
        val next = if (position < cardUser.getAllMedias().size - 1) position + 1 else 0
        holder.binding.vp2Photos.currentItem = next
        holder.binding.datingPhotoIndicatorView.setSelected(next)
        holder.bindCardSections(cardUser, next)
    }
}
