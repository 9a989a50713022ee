/*
 * Adapts five optional lambdas to Transition.TransitionListener, so each listener event invokes at
 * most one of them and a null lambda makes that event a no-op. Cancel events go to
 * captureCallback, so a caller that supplies only endCallback hears about completed runs but not
 * cancelled ones.
 */
package callbacks

import androidx.transition.Transition
import androidx.transition.TransitionValues

class TransitionCallbacks (
    val startCallback: ((Transition) -> Unit)?,
    val endCallback: ((Transition) -> Unit)?,
    val pauseCallback: ((Transition) -> Unit)?,
    val captureCallback: ((Transition) -> Unit)?,
    val resumeCallback: ((Transition) -> Unit)?,
) : Transition.TransitionListener {

    override fun onTransitionCancel(transition: Transition) {
        captureCallback?.invoke(transition)
    }

    override fun onTransitionPause(transition: Transition) {
        pauseCallback?.invoke(transition)

    }

    override fun onTransitionStart(transition: Transition) {
        startCallback?.invoke(transition)
    }

    override fun onTransitionEnd(transition: Transition) {
        endCallback?.invoke(transition)
    }

    override fun onTransitionResume(transition: Transition) {
        resumeCallback?.invoke(transition)
    }
}
