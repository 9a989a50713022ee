/*
 * Shows one image per drawable resource id in the constructor's list, each through a
 * LoginBannerViewHolder; the list is fixed, so the row count never changes.
 */
package app.ui.lists

import app.callback2.BaseBindingViewHolder.Companion.loadImageRes
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.holder.LoginBannerViewHolder

class BannerAdapter2(private val images: List<Int>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return LoginBannerViewHolder(parent)
    }

    override fun getItemCount(): Int {
        return images.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val holder = (holder as LoginBannerViewHolder)
        holder.binding.run {
            // The position indexes straight into images, one row per resource id.
            holder.loadImageRes(ivImage, images[position])
        }
    }
}
