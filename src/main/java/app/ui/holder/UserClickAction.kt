/*
 * Callback that passes its user to the holder's onUserClick, doing nothing while that is null.
 */
package app.ui.holder

import com.torletia.base.mvvm.model.data.user.UserInfo

class UserClickAction(val viewHolder: BlockedUserViewHolder, val user: UserInfo) : () -> Unit {
    override fun invoke() {
        viewHolder.onUserClick?.invoke(user)
    }
}
