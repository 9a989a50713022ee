/*
 * Pages through a list of images, giving each page a zoomable PhotoView (imported as
 * DatingPhotoPagerAdapter) and leaving the drawing of each item to the ImageBinder. The recycling
 * pager base calls createViewHolder to build a view and bindViewHolder to fill it for a page. The
 * enabled flag is applied once, when each view is created.
 */
package app.ui.imagepager

import android.content.Context
import android.view.ViewGroup
import app.image2.ImageBinder
import com.github.chrisbanes.photoview.PhotoView as DatingPhotoPagerAdapter
import ui.recycling.RecyclingPagerAdapter
import ui.recycling.RecyclingPagerAdapter.PagerViewHolder

internal class ImagePagerAdapter<T>(
    private val context: Context?,
    private val images: List<T>,
    private val imageLoader: ImageBinder<T>,
    private val enabled: Boolean,
) : RecyclingPagerAdapter<ImagePagerAdapter<T>.ImageViewHolder>() {

    /**
     * Every holder made by createViewHolder is added here, and this class only ever adds to the
     * list.
     */
    private val holders = mutableListOf<ImageViewHolder>()

    override fun getItemCount() = images.size

    override fun bindViewHolder(holder: ImageViewHolder, position: Int) {
        val imageViewHolder = holder as ImageViewHolder
        // The holder's position is set before binding, so it always names the page now shown in
        // the recycled view.
        imageViewHolder.position = position
        // A position outside 0 until images.size throws here, because images is indexed directly.
        imageLoader.bind(imageViewHolder.imageView, images[position])
    }

    override fun createViewHolder(parent: ViewGroup): ImageViewHolder {
        val imageView = DatingPhotoPagerAdapter(context)
        imageView.setEnabled(enabled)
        imageView.setOnViewDragListener(ViewDragListener(imageView))
        val imageViewHolder = ImageViewHolder(imageView)
        holders.add(imageViewHolder)
        return imageViewHolder
    }

    inner class ImageViewHolder(val imageView: DatingPhotoPagerAdapter) : PagerViewHolder(imageView)

}
