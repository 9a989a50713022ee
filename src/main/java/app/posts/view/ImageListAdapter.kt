/*
 * Adapter over a mutable copy of the image list; each holder reports image taps by position
 * through PositionClickForwarder to itemClickListener, read at tap time.
 */
package app.posts.view

import androidx.recyclerview.widget.RecyclerView
import app.ui.holder.ImageSliderViewHolder
import listener.OnItemClickListener
import adapter.BaseItemAdapter

class ImageListAdapter(
    images: List<String>,
    onItemClickListener: OnItemClickListener<String>
) : BaseItemAdapter<String, ImageSliderViewHolder>(images.toMutableList(), onItemClickListener) {

    var itemClickListener: ((Int) -> Unit)? = null

    override fun createHolder(parent: RecyclerView): ImageSliderViewHolder=
        ImageSliderViewHolder(parent).apply {
            onImageClick = PositionClickForwarder(this@ImageListAdapter)
        }
}
