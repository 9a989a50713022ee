/*
 * Forwards a view's window attach and detach events to two optional Kotlin callbacks. Each
 * callback gets the view and this listener, so it can unregister the listener.
 */
package app.animation;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class AttachStateListener implements View.OnAttachStateChangeListener {

    public Function2<? super View, ? super View.OnAttachStateChangeListener, Unit> onAttached;
    public Function2<? super View, ? super View.OnAttachStateChangeListener, Unit> onDetached;


    @Override public final void onViewAttachedToWindow(final View v) {
        // The field is read once into a local, so the null check and the call use the same
        // callback. A null callback turns the event into a no-op.
        Function2<? super View, ? super View.OnAttachStateChangeListener, Unit> attached = onAttached;
        if (null != attached) attached.invoke(v, this);
    }

    @Override public final void onViewDetachedFromWindow(final View v) {
        Function2<? super View, ? super View.OnAttachStateChangeListener, Unit> detached = onDetached;
        if (null != detached) detached.invoke(v, this);
    }
}
