package dating.chat

import androidx.recyclerview.widget.RecyclerView
import app.core.extension.inflaterOf
import app.dating.DatingRepository
import app.ui.BaseViewHolder
import com.obtefen.desla.databinding.HolderDatingChatHeaderBinding

class DatingChatHeaderViewHolder(
    parent: RecyclerView
) : BaseViewHolder<HolderDatingChatHeaderBinding>(
    HolderDatingChatHeaderBinding.inflate(inflaterOf(parent), parent, false)
) {

    /**
     * Same repository lookup as the other holders; the class argument must match the type readers
     * cast the result to.
     */
    val sessionLazy = cb.y0_2.C(1) {
        val component: bo.a_2 = this
        // Resolve from the component's own scope when it has one, else from the root scope
        (if (component is bo.b_2) component.e() else component.getKoin().a.b)
            .a(null, DatingRepository::class, null)
    }

}
