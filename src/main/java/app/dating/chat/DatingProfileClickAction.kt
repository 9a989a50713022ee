package app.dating.chat

import androidx.recyclerview.widget.RecyclerView
import com.obtefen.desla.mvvm.model.data.toDatingUserProfile
import dating.CardUser
import dating.navigation.DatingNavigation

/**
 * The profile button of a swipe card: opens that user's full profile.
 */
class DatingProfileClickAction(
    val cardUser: CardUser,
    val holder: RecyclerView.ViewHolder
) : () -> Unit {
    override fun invoke() {
        DatingNavigation.openUserProfile(holder.itemView.context, cardUser.toDatingUserProfile())
    }
}
