/*
 * Adapts a no-argument action into an AttachAnimator callback, ignoring the animator passed in.
 */
package app.tooltip

import app.animation.AttachAnimator

class DismissCallback(private val onAction: () -> Unit) : (AttachAnimator) -> Unit {
    override fun invoke(animator: AttachAnimator) {
        onAction()
    }
}
