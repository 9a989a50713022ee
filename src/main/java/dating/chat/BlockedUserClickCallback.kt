/*
 * Click handler that passes its user to the holder's onUserClick callback, and does nothing while
 * that callback is unset.
 */
package dating.chat

import com.obtefen.desla.mvvm.model.data.DatingUser

class BlockedUserClickCallback(
    val holder: BlockedUserViewHolder,
    val user: DatingUser
) : () -> Unit {
    override fun invoke() {
        holder.onUserClick?.invoke(user)
    }
}
