package app.animation

import android.view.View

/** Runs when the view is detached: unregisters the listener, cancels the animator and drops pending runnables. */
class DetachCleanupAction(private val controller: AttachAnimator) :
    (View?, View.OnAttachStateChangeListener) -> Unit {

    override fun invoke(originView: View?, listener: View.OnAttachStateChangeListener) {
        // After this, reattaching this view no longer notifies this listener.
        originView?.removeOnAttachStateChangeListener(listener)
        val anim = controller.animator
        anim?.cancel()
        val handler = controller.handler
        // Dropping both runnables stops either from firing after detach.
        handler.removeCallbacks(controller.delayedStartRunnable)
        handler.removeCallbacks(controller.startRunnable)
    }
}
