/*
 * Click callback that passes its banner to the holder's BannerClickListener.onBannerClick each
 * time it is invoked.
 */
package app.ui.holder

import com.obtefen.police.mvvm.model.data.banner.BannerInfo

class BannerClickAction(val viewHolder: BannerViewHolder, val banner: BannerInfo) : () -> Unit {
    override fun invoke() {
        viewHolder.listener.onBannerClick(banner)
    }
}
