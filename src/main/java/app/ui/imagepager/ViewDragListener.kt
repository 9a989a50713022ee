/*
 * Updated on every drag, so the pager's permission tracks the current zoom.
 */
package app.ui.imagepager

import com.github.chrisbanes.photoview.OnViewDragListener
import com.github.chrisbanes.photoview.PhotoView

/** Lets the pager take over drags only while the image is not zoomed in. */
internal class ViewDragListener(private val imageView: PhotoView) : OnViewDragListener {
    override fun onDrag(dx: Float, dy: Float) {
        // Exact comparison: only scale 1 lets the parent intercept at the image edge, and any zoom
        // keeps the drag inside the image.
        imageView.setAllowParentInterceptOnEdge(imageView.scale == 1f)
    }
}
