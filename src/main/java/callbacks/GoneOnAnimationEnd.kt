package callbacks

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

/**
 * Sets the view's visibility to GONE when the animation completes.
 */
public class GoneOnAnimationEnd(val view: View) : AnimatorListenerAdapter() {
    /**
     * Also runs after a cancel, so a cancelled animation still hides the view.
     */
    override fun onAnimationEnd(animation: Animator) = with(view) {
        visibility = View.GONE
    }
}
