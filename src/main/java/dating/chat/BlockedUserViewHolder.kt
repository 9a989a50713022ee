/*
 * Row holder for a blocked user that inflates its binding into the parent without attaching it and
 * holds the callback that BlockedUserClickCallback calls.
 */
package dating.chat

import androidx.recyclerview.widget.RecyclerView
import app.core.extension.inflaterOf
import app.ui.BaseViewHolder
import com.obtefen.desla.databinding.HolderDatingBlockedUserBinding
import com.obtefen.desla.mvvm.model.data.DatingUser

class BlockedUserViewHolder(
    parent: android.view.ViewGroup
) : BaseViewHolder<HolderDatingBlockedUserBinding>(
    HolderDatingBlockedUserBinding.inflate(
        parent.inflaterOf(),
        parent,
        false
    )
) {

    /**
     * The owner assigns this before clicks arrive; while it is null, a click is dropped.
     */
    var onUserClick: ((DatingUser) -> Unit)? = null
}
