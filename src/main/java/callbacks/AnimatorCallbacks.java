/*
 * Adapts Android animator events to Kotlin function callbacks. Start and end each pass the
 * animator to their matching function, and every other event keeps AnimatorListenerAdapter's empty
 * default.
 */
package callbacks;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** Forwards animation start and end events to optional functional callbacks. */
public final class AnimatorCallbacks extends AnimatorListenerAdapter {

    /**
     * Either function may be null, which makes that event a no-op.
     */
    public final Function1<Animator,Unit> endCallback;
    public final Function1<Animator,Unit> startCallback;
    
    /**
     * Argument order is end first, then start.
     */
    public AnimatorCallbacks(Function1<Animator,Unit> endCallback,Function1<Animator,Unit> startCallback) {
        this.endCallback = endCallback;
        this.startCallback = startCallback;
    }
    @Override
    public final void onAnimationEnd(Animator animation) {
        if (endCallback != null) {
            endCallback.invoke(animation);
        }
    }

    @Override
    public final void onAnimationStart(Animator animation) {
        if (startCallback != null) {
            startCallback.invoke(animation);
        }
    }
}
