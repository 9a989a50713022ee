package dating.chat

import androidx.recyclerview.widget.RecyclerView
import app.core.extension.inflaterOf
import app.dating.DatingRepository
import app.dating.ui.CardFrameListener
import app.ui.BaseViewHolder
import com.obtefen.desla.databinding.HolderDatingCardFrameBinding

/**
 * Its listener is called only through CardItemGuardedAction, after the membership check.
 */
class DatingCardFrameViewHolder(
    parent: RecyclerView,
    val listener: CardFrameListener
) : BaseViewHolder<HolderDatingCardFrameBinding>(
    HolderDatingCardFrameBinding.inflate(
        inflaterOf(parent),
        parent,
        false
    )
) {

    companion object {
        const val VIEW_TYPE = 0
    }

    /**
     * CardItemGuardedAction casts this result, so the lookup must stay keyed on DatingRepository.
     */
    val sessionLazy = cb.y0_2.C(1) {
        val component: bo.a_2 = this
        // Resolve from the component's own scope when it has one, else from the root scope
        (if (component is bo.b_2) component.e() else component.getKoin().a.b)
            .a(null, DatingRepository::class, null)
    }
}
