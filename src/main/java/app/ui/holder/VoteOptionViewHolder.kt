/*
 * Holds one vote option row, whose binding is inflated reflectively without attaching to the
 * parent. It exposes a settable click callback that receives the chosen vote option.
 */
package app.ui.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.BaseViewHolder
import app.core.extension.inflaterOf as layoutInflater
import com.obtefen.police.databinding.HolderVoteOptionBinding
import com.obtefen.police.mvvm.model.data.post.Votes

// The binding is inflated through its generated static inflate method
class VoteOptionViewHolder(parent: ViewGroup) : BaseViewHolder<HolderVoteOptionBinding>(
    HolderVoteOptionBinding::class.java
        .getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.java)
        .invoke(null, parent.layoutInflater(), parent, false) as HolderVoteOptionBinding
) {
    /**
     * Null by default, so a click before assignment reaches no handler.
     */
    var onOptionClick: ((Votes.Option) -> Unit)? = null
}
