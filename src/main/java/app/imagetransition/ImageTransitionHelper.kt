/*
 * Animates an enlarged copy of an image back toward its source ImageView. When the source is
 * partly clipped on screen, animateToOrigin resizes the inner image to the source's full size and
 * offsets it by the hidden part. At the same time it shrinks the container to the visible area at
 * the source's screen position, so the copy shows the same crop. isLarge selects 250 ms instead of
 * 200 ms, both for the AutoTransition from createTransition and for the parent's translation.
 */
package app.imagetransition

import android.graphics.Rect
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.view.updateLayoutParams
import androidx.transition.AutoTransition
import callbacks.TransitionCallbacks

class ImageTransitionHelper(
    val internalImage: ImageView,
    val internalImageContainer: FrameLayout,
) {

    var isAnimating = false
    /**
     * While null, animateToOrigin does nothing at all.
     */
    var sourceImage: ImageView? = null
    var isLarge = false

    fun createTransition(onStartTransition: () -> Unit): AutoTransition {
        return AutoTransition().apply {
            setDuration(if (isLarge) 250L else 200L)
            setInterpolator(DecelerateInterpolator())
            addListener(
                TransitionCallbacks(
                    { onStartTransition() }, null, null, null, null
                )
            )
        }
    }

    fun getParentView(): ViewGroup {
        return internalImageContainer.parent as ViewGroup
    }

    fun animateToOrigin() {
        sourceImage?.let { source ->
            if (Rect().also { source.getGlobalVisibleRect(it) } != Rect().also { source.getLocalVisibleRect(it) }) {
                val cropRect = Rect()
                source.getLocalVisibleRect(cropRect)
                internalImage.apply {
                    updateLayoutParams { width = source.width; height = source.height }
                    // Negative margins push the clipped part outside the container, e.g. a
                    // cropRect.top of 100 gives a top margin of -100.
                    updateLayoutParams<ViewGroup.MarginLayoutParams> { setMargins(-cropRect.left, -cropRect.top, rightMargin, bottomMargin) }
                }

                val targetRect = Rect()
                source.getGlobalVisibleRect(targetRect)
                internalImageContainer.apply {
                    updateLayoutParams { width = targetRect.width(); height = targetRect.height() }
                    updateLayoutParams<ViewGroup.MarginLayoutParams> { setMargins(targetRect.left, targetRect.top, targetRect.right, targetRect.bottom) }
                }
            }
            // Runs whether or not a resize happened, so any vertical offset on the parent is
            // always animated back to zero.
            getParentView().animate()
                .translationY(0f)
                .setDuration(if (isLarge) 250L else 200L)
                .start()
        }
    }

}
