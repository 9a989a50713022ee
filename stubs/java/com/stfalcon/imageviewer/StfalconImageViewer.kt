// Stands in for com.github.stfalcon-studio:StfalconImageViewer (StfalconImageViewer), which no
// served repository holds. A full-screen dialog that pages through the images, starting at the
// given position, with the overlay view drawn over them.
package com.stfalcon.imageviewer

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.stfalcon.imageviewer.loader.ImageLoader

class StfalconImageViewer<T> private constructor(private val builder: Builder<T>) {

    private val pager = ViewPager2(builder.context)
    private val dialog = Dialog(builder.context, android.R.style.Theme_Black_NoTitleBar_Fullscreen)

    init {
        pager.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun getItemCount() = builder.images.size
            // Plain ImageViews, so there is no pinch-zoom or swipe-to-dismiss here, unlike the
            // library's zoomable pages.
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
                object : RecyclerView.ViewHolder(ImageView(parent.context).apply {
                    layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                    scaleType = ImageView.ScaleType.FIT_CENTER
                }) {}
            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) =
                builder.imageLoader.loadImage(holder.itemView as ImageView, builder.images[position])
        }
        val root = FrameLayout(builder.context).apply { setBackgroundColor(Color.BLACK) }
        root.addView(pager, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
        builder.overlayView?.let { (it.parent as? ViewGroup)?.removeView(it); root.addView(it) }
        dialog.setContentView(root)
    }

    /** Index of the image shown. */
    fun currentPosition(): Int = pager.currentItem

    fun show(): StfalconImageViewer<T> {
        pager.setCurrentItem(builder.startPosition, false)
        dialog.show()
        return this
    }

    /**
     * Dismisses at once, unlike the library's close(), which animates back to the transition image
     * first.
     */
    fun close() = dismiss()

    fun dismiss() = dialog.dismiss()

    class Builder<T>(
        context: Context?,
        internal val images: List<T>,
        internal val imageLoader: ImageLoader<T>
    ) {
        // The library takes the context unchecked and fails when building without one.
        internal val context: Context = checkNotNull(context)
        internal var startPosition = 0
        internal var overlayView: View? = null

        fun withStartPosition(position: Int) = apply { startPosition = position }

        fun withOverlayView(view: View?) = apply { overlayView = view }

        fun build() = StfalconImageViewer(this)

        fun show(): StfalconImageViewer<T> = build().show()
    }
}
