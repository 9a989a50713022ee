/*
 * Forwards double taps and confirmed single taps from a GestureDetector to optional handlers, and
 * reports the tap as unhandled when no handler is set.
 */
package app.gesture

import android.view.GestureDetector
import android.view.MotionEvent
import app.imagetransition.DoubleTapHandler
import app.imagetransition.SingleTapHandler

class TapGestureListener(
        private val singleTapHandler: SingleTapHandler?,
        private val doubleTapHandler: DoubleTapHandler?
) : GestureDetector.SimpleOnGestureListener() {

    override fun onDoubleTap(event: MotionEvent): Boolean {
        return doubleTapHandler?.invoke(event) ?: false
    }

    /**
     * This fires only after the detector has ruled out a second tap, so a double tap never also
     * reaches the single-tap handler.
     */
    override fun onSingleTapConfirmed(event: MotionEvent): Boolean {
        return singleTapHandler?.invoke(event) ?: false
    }
}
