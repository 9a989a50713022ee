/*
 * Sends the chat's user to onUserProfileClick; a null holder listener makes !! throw.
 */
package app.ui.holder

import com.torletia.base.mvvm.model.data.chat.ChatInfo

class UserProfileAction(val holder: ChatInfoHolder, val info: ChatInfo) : () -> Unit {

    override fun invoke() {
        holder.listener!!.onUserProfileClick(info.user)
    }
}
