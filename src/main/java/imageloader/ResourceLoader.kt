/*
 * Everything is built in the constructor: first the ViewerView, then the dialog that shows it;
 * callers show or dismiss through dialog, and the view's reload closes it.
 */
package imageloader

import android.app.Dialog
import android.content.Context
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import ui.gallery.ImagePreviewConfig

/**
 * The full-screen dialog of an image viewer: request pages through config.images, each bound by
 * config.listener, starting at config.currentPosition, with config.anchorView drawn over them.
 */
class ResourceLoader<T>(context: Context, private val config: ImagePreviewConfig<T>) {

    /** Set before showing to fade the viewer in. */
    @JvmField
    var animateOpen = false

    /**
     * Must stay declared before dialog: initializers run in order, and the dialog's apply block
     * uses this view.
     */
    @JvmField
    val request = ViewerView(context)

    @JvmField
    val dialog = Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen).apply {
        setContentView(request)
        // animateOpen is read when the dialog shows, not when it is built, so it can be set any
        // time before show.
        setOnShowListener {
            if (animateOpen) {
                request.alpha = 0f
                request.animate().alpha(1f).start()
            }
        }
    }

    /** The viewer's content: the image pager and, over it, the overlay view. */
    inner class ViewerView(context: Context) : FrameLayout(context) {
        private val pager = ViewPager2(context)

        init {
            setBackgroundColor(config.backgroundColor)
            pager.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
                override fun getItemCount() = config.images.size
                // Each page is a bare full-size ImageView; loading the image is left entirely to
                // config.listener.bind.
                override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
                    object : RecyclerView.ViewHolder(ImageView(parent.context).apply {
                        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                    }) {}
                override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) =
                    config.listener.bind(holder.itemView as ImageView, config.images[position])
            }
            addView(pager, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
            // Comes after the adapter because ViewPager2 ignores the call while it has no items;
            // false jumps there without scrolling.
            pager.setCurrentItem(config.currentPosition, false)
            // The overlay is first detached from any previous parent, since a view has only one,
            // and is added last so it draws above the pager.
            config.anchorView?.let { (it.parent as? ViewGroup)?.removeView(it); addView(it) }
        }

        /** Closes the viewer. */
        fun reload() = dialog.dismiss()
    }
}
