/*
 * Adapts slider events to optional Kotlin functions: change, start and stop each forward to their
 * own function when it is set, and a null function makes that event a no-op.
 */
package callbacks;

import widget.Slider.SliderListener;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

/**
 * Forwards {@link SliderListener} events to optional functional callbacks.
 */
public final class SliderCallbacks implements SliderListener {
    /**
     * Arguments arrive as (thumb index, value, id), an order that differs from dispatchChange's
     * parameters.
     */
    public final Function3<Integer, Float,Integer,Unit> changeCallback;
    public final Function1<Integer,Unit> stopCallback;
    public final Function1<Integer,Unit> startCallback;

    /**
     * Argument order is change, stop, start.
     */
    public SliderCallbacks(Function3<Integer,Float,Integer,Unit> changeCallback,
                           Function1<Integer,Unit> stopCallback,
                           Function1<Integer,Unit> startCallback) {
        this.changeCallback = changeCallback;
        this.stopCallback = stopCallback;
        this.startCallback = startCallback;
    }

    @Override
    public final void dispatchChange(float value, int activeThumbIndex,int _id) {
        if (changeCallback != null) {
            // The thumb index moves to first place ahead of the value, and the id passes through
            // unchanged.
            changeCallback.invoke(activeThumbIndex, value,_id);
        }
    }

    @Override
    public final void dispatchStart(int activeThumbIndex) {
        if (startCallback != null) {
            startCallback.invoke(activeThumbIndex);
        }
    }

    @Override
    public final void dispatchStop(int activeThumbIndex) {
        if (stopCallback != null) {
            stopCallback.invoke(activeThumbIndex);
        }
    }
}
