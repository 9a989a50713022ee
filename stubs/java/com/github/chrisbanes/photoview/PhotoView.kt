// Stands in for PhotoView (com.github.chrisbanes:PhotoView), which is not served here: an ImageView
// without pinch zoom, so its scale stays 1 and drags are only reported to the listener.
package com.github.chrisbanes.photoview

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

open class PhotoView @JvmOverloads constructor(context: Context?, attrs: AttributeSet? = null) :
    AppCompatImageView(context!!, attrs) {

    private var dragListener: OnViewDragListener? = null

    /** Whether a parent may take the touch stream when the image is dragged to its edge. */
    var allowParentInterceptOnEdge = true
        private set

    /** The current zoom; always 1 without zoom support. */
    val scale: Float get() = 1f

    fun setOnViewDragListener(listener: OnViewDragListener?) {
        // The listener is stored but never called in this stub, unlike PhotoView, which reports
        // each drag to it.
        dragListener = listener
    }

    fun setAllowParentInterceptOnEdge(allow: Boolean) {
        allowParentInterceptOnEdge = allow
    }
}

fun interface OnViewDragListener {
    fun onDrag(dx: Float, dy: Float)
}
