/*
 * Holds swipe-detection state: a SwipeEvent callback, the platform's scaled touch slop in pixels,
 * the touch-down coordinates and a swiping flag.
 */
package ui.gesture

import android.content.Context
import android.view.ViewConfiguration

import app.imagetransition.SwipeListener

class SwipeTouchHelper(
    context: Context,
    listener: SwipeListener
) {

    val listener: (SwipeEvent) -> Unit = listener

    val touchSlop = ViewConfiguration.get(context).scaledTouchSlop

    var downX = 0f
    var downY = 0f
    var swiping = false
}
