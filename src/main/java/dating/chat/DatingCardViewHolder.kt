package dating.chat

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.core.extension.inflaterOf
import app.dating.DatingRepository
import app.ui.BaseViewHolder
import com.obtefen.desla.databinding.HolderDatingCardBinding
import dating.CardUser

class DatingCardViewHolder(
    parent: RecyclerView
) : BaseViewHolder<HolderDatingCardBinding>(
    HolderDatingCardBinding.inflate(
        inflaterOf(parent),
        parent,
        false
    )
) {

    val sessionLazy = cb.y0_2.C(1) {
        val component: bo.a_2 = this
        // Resolve from the component's own scope when it has one, else from the root scope
        (if (component is bo.b_2) component.e() else component.getKoin().a.b)
            .a(null, DatingRepository::class, null)
    }

    // Shows one group of profile sections per card, rotating by position
    fun bindCardSections(card: CardUser, position: Int) {
        // Cycle of three. Positions 0, 3 and 6 show job, zodiac and distance; 1 and 4 show intro;
        // 2 and 5 show self tags. A negative position yields a negative remainder, which hides
        // every section.
        val rotationIndex = position % 3
        binding.llUserJob.visibility = if (rotationIndex == 0) View.VISIBLE else View.GONE
        binding.llZodiacSign.visibility = if (rotationIndex == 0) View.VISIBLE else View.GONE
        // Distance also needs a value, so a null distance stays hidden even on its group's turn.
        binding.llDistance.visibility = if (rotationIndex == 0 && card.distance != null) {
            View.VISIBLE
        } else {
            View.GONE
        }
        binding.llUserIntro.visibility = if (rotationIndex == 1) View.VISIBLE else View.GONE
        binding.llUserSelfTags.visibility = if (rotationIndex == 2) View.VISIBLE else View.GONE
    }
}
