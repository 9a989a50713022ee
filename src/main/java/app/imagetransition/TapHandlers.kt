package app.imagetransition

import android.view.MotionEvent

/** Handles a confirmed single tap; true when consumed. */
typealias SingleTapHandler = (MotionEvent) -> Boolean

/** Handles a double tap; true when consumed. */
typealias DoubleTapHandler = (MotionEvent) -> Boolean
