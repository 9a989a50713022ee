/*
 * Binds banners to rows: each bind loads the banner picture, wires a throttled click on the root
 * layout to a BannerClickAction, and records an analytics request; submitted lists are diffed
 * through BannerDiffCallback.
 */
package app.ui.lists

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.request.ActionRequest
import app.ui.holder.BannerClickAction
import app.ui.holder.BannerViewHolder
import banner.BannerClickListener
import com.obtefen.police.mvvm.model.data.banner.BannerInfo
import app.callback2.BaseBindingViewHolder.Companion.loadImageUrl
import app.callback2.BaseBindingViewHolder.Companion.setThrottledClick

class BannerAdapter(
    val listener: BannerClickListener
) : ListAdapter<BannerInfo, BannerViewHolder>(BannerDiffCallback()) {

    /**
     * Matches rows by id, then compares with equals to decide whether an existing row needs
     * rebinding.
     */
    class BannerDiffCallback : DiffUtil.ItemCallback<BannerInfo>() {
        override fun areItemsTheSame(oldItem: BannerInfo, newItem: BannerInfo): Boolean = oldItem.id == newItem.id

        override fun areContentsTheSame(oldItem: BannerInfo, newItem: BannerInfo): Boolean = oldItem == newItem
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BannerViewHolder {
        // The cast requires the parent to be a RecyclerView, otherwise it throws
        // ClassCastException.
        return BannerViewHolder(parent as RecyclerView, listener)
    }

    override fun onBindViewHolder(holder: BannerViewHolder, position: Int) {
        val banner = getItem(position)
        with (holder.binding) {
            holder.setThrottledClick(llRoot, BannerClickAction(holder, banner))
            holder.loadImageUrl(ivImage, banner.picture)
            val analytic by holder.readStatusLazy
            // Runs on every bind, so a row scrolled back into view is reported again; a null name
            // is sent as an empty string.
            analytic.trackEvent(ActionRequest(banner.name ?: ""))
        }
    }

}
