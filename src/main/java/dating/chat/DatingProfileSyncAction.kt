/*
 * Click handler that turns its card user into a profile and opens that profile from the holder's
 * activity.
 */
package dating.chat

import com.obtefen.desla.mvvm.model.data.toDatingUserProfile
import dating.CardUser
import dating.navigation.DatingNavigation

class DatingProfileSyncAction(
    val user: CardUser,
    val holder: DatingCardViewHolder
) : () -> Unit {
    override fun invoke() {
        val userProfile = user.toDatingUserProfile()

        // The holder must be attached to an activity, because the !! throws when activity is null.
        DatingNavigation.openUserProfile(holder.activity!!, userProfile)
    }
}
