/*
 * Chat header holder that inflates its binding without attaching it. It lazily resolves the dating
 * repository through Koin, and datingRepository exposes that repository.
 */
package dating.chat

import androidx.recyclerview.widget.RecyclerView
import app.core.extension.inflaterOf
import app.dating.DatingRepository
import app.ui.BaseViewHolder
import com.obtefen.desla.databinding.HolderDatingChatHeaderBinding

class DatingChatHeaderViewHolder(
    parent: android.view.ViewGroup
) : BaseViewHolder<HolderDatingChatHeaderBinding>(
    HolderDatingChatHeaderBinding.inflate(parent.inflaterOf(), parent, false)
) {

    /**
     * Runs once, on the first read of sessionLazy.value or datingRepository; every later read
     * returns the same instance.
     */
    val sessionLazy = lazy {
        val component: org.koin.core.component.KoinComponent = this
        // Resolve from the component's own scope when it has one, else from the root scope
        if (component is org.koin.core.component.KoinScopeComponent) component.scope.get<DatingRepository>()
        else component.getKoin().get<DatingRepository>()
    }
    val datingRepository: DatingRepository get() = sessionLazy.value

}
