/*
 * Inflates the blocked-user row. Clicks leave the holder only through onUserClick, which
 * UserClickAction invokes.
 */
package app.ui.holder

import android.view.ViewGroup
import app.core.extension.inflaterOf
import app.ui.BaseViewHolder
import com.torletia.base.mvvm.model.data.user.UserInfo
import com.obtefen.police.databinding.HolderBlockedUserBinding

class BlockedUserViewHolder(parent: ViewGroup) :

    BaseViewHolder<HolderBlockedUserBinding>(
        HolderBlockedUserBinding.inflate(
            parent.inflaterOf(), parent, false
        )
    ) {
    /**
     * Null until a caller assigns it. While it is null, UserClickAction does nothing.
     */
    var onUserClick: ((UserInfo) -> Unit)? = null

}
