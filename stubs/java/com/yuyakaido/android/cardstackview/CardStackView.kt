// Stands in for com.yuyakaido.android:card-stack-view (CardStackView), which no served repository
// holds. A RecyclerView for a CardStackLayoutManager: the top card follows the finger, tilts, shows
// the overlay of its side, and flies out when released past the swipe threshold in an allowed direction.
package com.yuyakaido.android.cardstackview

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs

class CardStackView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : RecyclerView(context, attrs, defStyle) {

    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var downX = 0f
    private var downY = 0f
    private var dragging = false

    private val manager get() = layoutManager as? CardStackLayoutManager

    override fun setLayoutManager(layout: LayoutManager?) {
        // Null passes this check here, unlike the library's CardStackView, which throws the same
        // IllegalArgumentException for null as for any layout manager that is not a
        // CardStackLayoutManager.
        require(layout == null || layout is CardStackLayoutManager) { "CardStackView must be set CardStackLayoutManager." }
        super.setLayoutManager(layout)
    }

    override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
        if (manager == null) return super.onInterceptTouchEvent(e)
        when (e.actionMasked) {
            MotionEvent.ACTION_DOWN -> { downX = e.rawX; downY = e.rawY; dragging = false }
            MotionEvent.ACTION_MOVE -> dragging = dragging || abs(e.rawX - downX) > touchSlop || abs(e.rawY - downY) > touchSlop
        }
        return dragging
    }

    override fun onTouchEvent(e: MotionEvent): Boolean {
        val manager = manager ?: return super.onTouchEvent(e)
        val top = manager.topView ?: return false
        val setting = manager.cardStackSetting
        val dx = if (setting.canScrollHorizontal) e.rawX - downX else 0f
        val dy = if (setting.canScrollVertical) e.rawY - downY else 0f
        val direction = if (abs(dx) >= abs(dy)) (if (dx < 0) Direction.Left else Direction.Right)
        else (if (dy < 0) Direction.Top else Direction.Bottom)
        val ratio = maxOf(abs(dx) / width.coerceAtLeast(1), abs(dy) / height.coerceAtLeast(1))
        when (e.actionMasked) {
            MotionEvent.ACTION_DOWN -> { downX = e.rawX; downY = e.rawY }
            MotionEvent.ACTION_MOVE -> {
                top.translationX = dx
                top.translationY = dy
                top.rotation = setting.maxDegree * dx / width.coerceAtLeast(1)
                manager.showOverlay(top, direction, setting.overlayInterpolator.getInterpolation(ratio.coerceAtMost(1f)))
                manager.cardStackListener.onCardDragging(direction)
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                dragging = false
                // Here only how far the card moved decides a swipe, unlike the library's
                // CardStackView, which also swipes a card that is released with a fast fling
                // before it reaches the threshold.
                if (e.actionMasked == MotionEvent.ACTION_UP && ratio >= setting.swipeThreshold && direction in setting.directions) {
                    swipe(top, direction)
                } else {
                    top.animate().translationX(0f).translationY(0f).rotation(0f).withEndAction { manager.showOverlay(top, null, 0f) }.start()
                    manager.cardStackListener.onCardCanceled()
                }
            }
        }
        return true
    }

    private fun swipe(top: View, direction: Direction) {
        val x = when (direction) { Direction.Left -> -2f * width; Direction.Right -> 2f * width; else -> top.translationX }
        val y = when (direction) { Direction.Top -> -2f * height; Direction.Bottom -> 2f * height; else -> top.translationY }
        top.animate().translationX(x).translationY(y).setDuration(200).withEndAction {
            top.translationX = 0f
            top.translationY = 0f
            top.rotation = 0f
            manager?.onSwiped(top, direction)
        }.start()
    }
}
