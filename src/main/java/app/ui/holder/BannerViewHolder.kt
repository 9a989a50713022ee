/*
 * Inflates the banner item row and holds the BannerClickListener that BannerClickAction calls on
 * click.
 */
package app.ui.holder

import android.view.ViewGroup
import banner.BannerClickListener
import app.core.extension.inflaterOf
import app.ui.BaseViewHolder
import com.obtefen.police.databinding.HolderBannerItemBinding

class BannerViewHolder(parent: ViewGroup, val listener: BannerClickListener) :
    BaseViewHolder<HolderBannerItemBinding>(
        HolderBannerItemBinding.inflate(
            parent.inflaterOf(), parent, false
        )
    ) {
    /**
     * Holds the Lazy itself, so callers read .value. BannerLazy resolves AnalyticsCenter on first
     * access under a lock, and the result is reused after that.
     */
    val readStatusLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED, BannerLazy(this))

    companion object {
        const val VIEW_TYPE: Int = 0
    }
}
