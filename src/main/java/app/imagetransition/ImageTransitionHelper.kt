package app.imagetransition

import android.graphics.Rect
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import callbacks.TransitionCallbacks
import kotlin.jvm.internal.e0_2

class ImageTransitionHelper(
    val internalImage: ImageView,
    val internalImageContainer: FrameLayout,
) {

    var isAnimating = false
    val sourceImage: ImageView? = null
    var isLarge = false

    fun createTransition(onStartTransition: () -> Unit): w1.a_2 {
        return w1.a_2().apply {
            // The 250 ms / 200 ms choice is repeated in animateToOrigin, so change both together.
            N(if (isLarge) 250L else 200L)
            O(DecelerateInterpolator())
            b(
                TransitionCallbacks(
                    onStartTransition = { onStartTransition() },
                )
            )
        }
    }

    fun getParentView(): ViewGroup {
        return internalImageContainer.parent as ViewGroup
    }

    fun animateToOrigin() {
        sourceImage?.let { source ->
            if (e0_2.l0(source)) {
                // The image gets the negative left and top of the source's visible area. A source
                // whose visible part starts at (0, 30) gives (0, -30).
                val cropRect = Rect()
                source.getLocalVisibleRect(cropRect)
                internalImage.apply {
                    e0_2.E0(this, source.width, source.height)
                    e0_2.q(this, -cropRect.left, -cropRect.top, null, null)
                }

                val targetRect = Rect()
                // Window coordinates, so the container gets the size and bounds of the part of the
                // source shown on screen.
                source.getGlobalVisibleRect(targetRect)
                internalImageContainer.apply {
                    e0_2.E0(this, targetRect.width(), targetRect.height())
                    e0_2.q(this, targetRect.left, targetRect.top, targetRect.right, targetRect.bottom)
                }
            }
            // This runs even when the source check fails, so the parent always returns to
            // translationY 0.
            getParentView().animate()
                .translationY(0f)
                .setDuration(if (isLarge) 250L else 200L)
                .start()
        }
    }

}
