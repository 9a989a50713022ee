/*
 * Click action that passes its stored user to the user holder's listener.
 */
package dating.chat

import com.obtefen.desla.mvvm.model.data.DatingUser

class DatingUserClick(val holder: DatingUserHolder, val user: DatingUser) :
    () -> Unit {
    override fun invoke() {
        holder.listener.onDatingUserClick(user)
    }
}
