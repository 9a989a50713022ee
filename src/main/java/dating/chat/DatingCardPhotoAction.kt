/*
 * Forwards the tapped position and the card's media count from getAllMedias to the holder, which
 * does the paging.
 */
package dating.chat

import app.dating.ui.MatchingPhotoListener
import com.obtefen.desla.mvvm.model.data.getAllMedias
import dating.CardUser

/**
 * A tap on the own card preview's photo shows the next photo (see advancePhotoPage).
 */
class DatingCardPhotoAction(
    val holder: MyDatingCardHolder,
    val item: CardUser
) : MatchingPhotoListener {
    override fun showNextPhoto(position: Int) = holder.advancePhotoPage(position, item.getAllMedias().size)
}
