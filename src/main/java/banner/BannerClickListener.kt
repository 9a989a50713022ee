/*
 * A single-method callback that receives the tapped banner's whole BannerInfo.
 */
package banner

import com.obtefen.police.mvvm.model.data.banner.BannerInfo

/**
 * Told when a banner of the home carousel is tapped.
 */
interface BannerClickListener {
    fun onBannerClick(bannerInfo: BannerInfo)
}
