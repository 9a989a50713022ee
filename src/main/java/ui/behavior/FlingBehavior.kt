/*
 * Lets a coordinator child be dragged vertically and flung by shifting its top-and-bottom offset.
 * onInterceptTouchEvent decides on ACTION_DOWN whether a drag starts, and claims the gesture once
 * movement passes touch slop. onTouchEvent then applies each move's delta through updateOffset,
 * clamped between getMinOffset and zero. On ACTION_UP the tracked velocity seeds an OverScroller
 * fling, and FlingRunnable re-posts itself each animation frame until the scroller stops, then
 * calls onFlingFinished. Drag state, pointer id, velocity tracker and scroller are shared by both
 * touch methods and the runnable.
 */
package ui.behavior

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.View
import android.view.ViewConfiguration
import android.widget.OverScroller
import androidx.coordinatorlayout.widget.CoordinatorLayout
import kotlin.math.abs

/**
 * Behavior that lets a view be dragged vertically and flung.
 */
abstract class FlingBehavior<V : View> : ViewOffsetBehavior<V> {

    /**
     * Set on ACTION_DOWN when the touch lands on a draggable child, and cleared on UP or CANCEL.
     */
    private var isBeingDragged = false
    private var lastY = 0
    private var velocityTracker: VelocityTracker? = null
    /**
     * Pointer whose y drives the drag; reset to unset at the end of each gesture.
     */
    private var activePointerId = ACTIVE_POINTER_ID_UNSET
    /**
     * A negative value means the slop has not been read yet; the first intercepted event loads it.
     */
    private var touchSlop = -1
    private var flingRunnable: FlingRunnable? = null
    /**
     * Created lazily on the first release and reused for later flings.
     */
    private var scroller: OverScroller? = null

    companion object {
        private const val ACTIVE_POINTER_ID_UNSET = -1
    }

    constructor()

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    final override fun onInterceptTouchEvent(
        parent: CoordinatorLayout,
        child: V,
        event: MotionEvent,
    ): Boolean {
        if (touchSlop < 0) {
            touchSlop = ViewConfiguration.get(parent.context).scaledTouchSlop
        }
        // Once a drag is active, a move farther than touch slop from lastY makes the parent send
        // the rest of the gesture to onTouchEvent.
        if (event.actionMasked == MotionEvent.ACTION_MOVE && isBeingDragged) {
            val activePointerId = activePointerId
            if (activePointerId == ACTIVE_POINTER_ID_UNSET) {
                return false
            }
            val pointerIndex = event.findPointerIndex(activePointerId)
            if (pointerIndex == -1) {
                return false
            }
            val y = event.getY(pointerIndex).toInt()
            val yDiff = abs((y - lastY))
            if (yDiff > touchSlop) {
                lastY = y
                return true
            }
        }
        if (event.actionMasked == MotionEvent.ACTION_DOWN) {
            activePointerId = ACTIVE_POINTER_ID_UNSET
            val x = event.x.toInt()
            val y = event.y.toInt()
            // A drag starts only if canDragView allows it, which it does not by default, and the
            // point lies within the child's bounds.
            isBeingDragged = canDragView(child) && parent.isPointInChildBounds(child, x, y)
            if (isBeingDragged) {
                lastY = y
                activePointerId = event.getPointerId(0)
                if (velocityTracker == null) {
                    velocityTracker = VelocityTracker.obtain()
                }
                val scroller = scroller
                // Touching down during a running fling stops it and intercepts at once, so the
                // finger catches the moving view.
                if (scroller != null && !scroller.isFinished) {
                    scroller.abortAnimation()
                    return true
                }
            }
        }
        // The earlier return paths skip this, so those events are not added to the tracker.
        velocityTracker?.addMovement(event)
        return false
    }

    final override fun onTouchEvent(parent: CoordinatorLayout, child: V, event: MotionEvent): Boolean {
        var endEvent = false
        var handled = false
        when (event.actionMasked) {
            MotionEvent.ACTION_MOVE -> {
                val pointerIndex = event.findPointerIndex(activePointerId)
                if (pointerIndex == -1) {
                    return false
                }
                val y = event.getY(pointerIndex).toInt()
                // Moving the finger up makes dy positive and lowers the offset: lastY 300 and y
                // 280 give dy 20, so the target is the current offset minus 20, clamped to
                // [getMinOffset, 0].
                val dy = lastY - y
                lastY = y
                updateOffset(parent, child, getCurrentOffset() - dy, getMinOffset(child), 0)
            }

            MotionEvent.ACTION_UP -> {
                endEvent = true
                velocityTracker?.also { velocityTracker ->
                    handled = true
                    velocityTracker.addMovement(event)
                    // Units of 1000 give the velocity in pixels per second.
                    velocityTracker.computeCurrentVelocity(1000)
                    val yVelocity = velocityTracker.getYVelocity(activePointerId)
                    // Despite its name, this is the fling's minimum y; by default it is -height,
                    // so the fling stays within [-height, 0] from the current offset.
                    val maxVelocity = -getMaxOffset(child)
                    // End any ongoing fling.
                    flingRunnable?.let {
                        child.removeCallbacks(it)
                        flingRunnable = null
                    }

                    val scroller = scroller ?: OverScroller(child.context).also { scroller = it }
                    scroller.fling(
                        0,
                        topAndBottomOffset,
                        0,
                        Math.round(yVelocity),
                        0,
                        0,
                        maxVelocity,
                        0
                    )

                    // If the scroller has nothing to animate, onFlingFinished is called at once
                    // instead of posting a runnable.
                    if (scroller.computeScrollOffset()) {
                        FlingRunnable(parent, child).also {
                            flingRunnable = it
                        }.run {
                            child.postOnAnimation(this)
                        }
                    } else {
                        onFlingFinished(child, parent)
                    }
                }
            }

            MotionEvent.ACTION_CANCEL -> {
                endEvent = true
            }

            MotionEvent.ACTION_POINTER_UP -> {
                // Tracks whichever of the first two pointers is not at the lifted index, and
                // rounds its y to the nearest pixel.
                val newIndex = if (event.actionIndex == 0) 1 else 0
                activePointerId = event.getPointerId(newIndex)
                lastY = (event.getY(newIndex) + 0.5f).toInt()
            }
        }
        // The end of a gesture clears the drag, forgets the pointer and recycles the tracker,
        // after which the addMovement below does nothing.
        if (endEvent) {
            isBeingDragged = false
            activePointerId = ACTIVE_POINTER_ID_UNSET
            velocityTracker = velocityTracker?.let {
                it.recycle()
                null
            }
        }
        velocityTracker?.addMovement(event)
        // Consumes the event while dragging, or on an UP that had a tracker.
        return isBeingDragged || handled
    }


    fun applyOffset(parent: CoordinatorLayout, child: View, offset: Int) {
        // Int.MIN_VALUE and Int.MAX_VALUE always pass updateOffset's range check and leave the
        // offset unclamped; the fling's own bounds limit it.
        updateOffset(parent, child as V, offset, Int.MIN_VALUE, Int.MAX_VALUE)
    }

    /** Whether the view can be dragged. */
    open fun canDragView(view: V): Boolean = false

    /**
     * The default lets a drag raise the view by at most its own height.
     */
    open fun getMinOffset(view: V): Int = -view.height

    open fun getMaxOffset(view: V) = view.height

    open fun getCurrentOffset(): Int = topAndBottomOffset

    open fun updateOffset(
        parent: CoordinatorLayout,
        child: V,
        offset: Int,
        minOffset: Int,
        maxOffset: Int,
    ): Int {
        val curOffset = topAndBottomOffset
        // Moves only when minOffset is nonzero and the current offset already lies in range, so
        // with the default bounds a zero-height view never moves.
        if (minOffset != 0 && (curOffset in minOffset..maxOffset)) {
            val newOffset = offset.coerceAtLeast(minOffset).coerceAtMost(maxOffset)
            if (curOffset != newOffset) {
                val helper = viewOffsetHelper
                if (helper != null) {
                    helper.topAndBottomOffset = newOffset
                } else {
                    this.offset = newOffset
                }
                // Returns the distance consumed: moving from -20 to a target of -50 with bounds
                // [-100, 0] sets -50 and returns 30; out-of-range or unchanged cases return 0.
                return curOffset - newOffset
            }
        }
        return 0
    }

    open fun onFlingFinished(child: View, parent: CoordinatorLayout) {
        // Do nothing.
    }

    inner class FlingRunnable(
        private val parent: CoordinatorLayout,
        private val layout: V,
    ) : Runnable {

        /**
         * Each frame advances the scroller, applies its y and re-posts itself; when the scroller
         * stops, onFlingFinished runs once and the loop ends.
         */
        override fun run() {
            scroller?.let {
                if (it.computeScrollOffset()) {
                    applyOffset(parent, layout, it.currY)
                    layout.postOnAnimation(this)
                } else {
                    onFlingFinished(layout, parent)
                }
            }
        }
    }
}
