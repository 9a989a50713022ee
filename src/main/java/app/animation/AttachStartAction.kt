/*
 * Starts the controller's animator when the view attaches, then reposts its start runnables on the
 * controller's handler, removing any pending copies first so repeated attaches don't queue
 * duplicates.
 */
package app.animation

import android.view.View

/** Runs when the view is attached: starts the animator and schedules the controller's runnables. */
class AttachStartAction(private val controller: AttachAnimator) :
    (View?, View.OnAttachStateChangeListener) -> Unit {

    override fun invoke(originView: View?, listener: View.OnAttachStateChangeListener) {
        controller.animator?.start()
        val delayMs = controller.delay
        val handler = controller.handler
        // A delay of zero or less skips the delayed runnable entirely; only the start runnable is
        // posted.
        if (delayMs > 0) {
            handler.removeCallbacks(controller.delayedStartRunnable)
            handler.postDelayed(controller.delayedStartRunnable, delayMs)
        }
        handler.removeCallbacks(controller.startRunnable)
        // A zero delay still queues the runnable for a later pass of the handler's message loop
        // instead of running it inline.
        handler.postDelayed(controller.startRunnable, 0)
    }
}
