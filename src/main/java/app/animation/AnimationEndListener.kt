package app.animation

import android.animation.Animator

/** Animator listener that only forwards the end event to [endCallback]. */
class AnimationEndListener : Animator.AnimatorListener {

    var endCallback: ((Animator) -> Unit)? = null

    override fun onAnimationStart(animation: Animator) = Unit

    /**
     * A null callback makes the end event a no-op, and the callback can be replaced anytime.
     */
    override fun onAnimationEnd(animation: Animator) {
        endCallback?.invoke(animation)
    }

    override fun onAnimationCancel(animation: Animator) = Unit

    override fun onAnimationRepeat(animation: Animator) = Unit
}
