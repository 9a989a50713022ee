/*
 * Holds a dating card binding and moves its photo pager one page forward, wrapping to the first
 * photo. On each move it also rotates which profile sections are shown, so the job, intro and tag
 * details appear in turn.
 */
package dating.chat

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.core.extension.inflaterOf
import app.dating.DatingRepository
import app.ui.BaseViewHolder
import com.obtefen.desla.databinding.HolderMyDatingCardBinding
import org.koin.core.component.inject

class MyDatingCardHolder(parent: android.view.ViewGroup) :
    BaseViewHolder<HolderMyDatingCardBinding>(
        // The binding is created through its generated static inflate(LayoutInflater, ViewGroup, boolean)
        HolderMyDatingCardBinding::class.java
            .getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
            .invoke(null, parent.inflaterOf(), parent, false) as HolderMyDatingCardBinding
    ) {

    val lazyState: Lazy<DatingRepository> = inject()

    /**
     * position must be the current page and photoCount the number of photos. With a photoCount of
     * 0 or 1, any non-negative position leads to page 0.
     */
    fun advancePhotoPage(position: Int, photoCount: Int) {
        // Example with 3 photos: position 0 gives 1, position 1 gives 2, and position 2 wraps to
        // 0.
        val newPosition = if (position < photoCount - 1) position + 1 else 0
        viewBinding.vp2Photos.setCurrentItem(newPosition)
        viewBinding.datingPhotoIndicatorView.setSelected(newPosition)

        // Sections repeat every three pages: pages 0 and 3 show job and zodiac, pages 1 and 4 show
        // the intro, and pages 2 and 5 show self tags, so exactly one group is visible.
        viewBinding.llUserJob.isVisible = newPosition % 3 == 0
        viewBinding.llZodiacSign.isVisible = newPosition % 3 == 0
        viewBinding.llUserIntro.isVisible = newPosition % 3 == 1
        viewBinding.llUserSelfTags.isVisible = newPosition % 3 == 2
    }
}
