/*
 * Forwards a tapped user to the adapter's current onUnblockListener, and does nothing while that
 * listener is null.
 */
package app.dating.ui

import com.obtefen.desla.mvvm.model.data.DatingUser

class BlockedUserClickHandler(
    val adapter: BlockedUserAdapter
) : (DatingUser) -> Unit {
    override fun invoke(user: DatingUser) {
        adapter.onUnblockListener?.invoke(user)
    }
}
