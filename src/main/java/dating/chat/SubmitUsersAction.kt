/*
 * No-argument callback handing its user list to the liked-me holder's listener.
 */
package dating.chat

import com.obtefen.desla.mvvm.model.data.DatingUser

class SubmitUsersAction(
    val holder: MyLikedMeViewHolder,
    val users: List<DatingUser>,
) : () -> Unit {
    override fun invoke() {
        holder.listener.onUsersSubmitted(users)
    }
}
