/*
 * Holder for a dating card that lazily gets the dating repository through Koin and picks which
 * profile sections a card shows from its position. DatingProfileSyncAction uses the holder's
 * activity to open the card's profile.
 */
package dating.chat

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.core.extension.inflaterOf
import app.dating.DatingRepository
import app.ui.BaseViewHolder
import com.obtefen.desla.databinding.HolderDatingCardBinding
import dating.CardUser

class DatingCardViewHolder(
    parent: android.view.ViewGroup
) : BaseViewHolder<HolderDatingCardBinding>(
    HolderDatingCardBinding.inflate(
        parent.inflaterOf(),
        parent,
        false
    )
) {

    /**
     * Resolved once, on the first read, with the holder itself as the Koin component; later reads
     * return the same instance.
     */
    val sessionLazy = lazy {
        val component: org.koin.core.component.KoinComponent = this
        // Resolve from the component's own scope when it has one, else from the root scope
        if (component is org.koin.core.component.KoinScopeComponent) component.scope.get<DatingRepository>()
        else component.getKoin().get<DatingRepository>()
    }
    val datingRepository: DatingRepository get() = sessionLazy.value

    // Shows one group of profile sections per card, rotating by position
    fun bindCardSections(card: CardUser, position: Int) {
        // The position selects one of three groups in turn. Position 4 gives 1, so only the intro
        // shows. A negative position gives a negative remainder and hides every section.
        val rotationIndex = position % 3
        binding.llUserJob.visibility = if (rotationIndex == 0) View.VISIBLE else View.GONE
        binding.llZodiacSign.visibility = if (rotationIndex == 0) View.VISIBLE else View.GONE
        // Distance also needs a non-null value, so a group-0 card with no distance shows only job
        // and zodiac.
        binding.llDistance.visibility = if (rotationIndex == 0 && card.distance != null) {
            View.VISIBLE
        } else {
            View.GONE
        }
        binding.llUserIntro.visibility = if (rotationIndex == 1) View.VISIBLE else View.GONE
        binding.llUserSelfTags.visibility = if (rotationIndex == 2) View.VISIBLE else View.GONE
    }
}
