// Stands in for com.github.guilhe:seekbar-ranged-view (SeekBarRangedView), which no served
// repository holds. A bar between minValue and maxValue with two thumbs; dragging the nearer thumb
// reports onChanging, releasing it and setting a value from code report onChanged.
package com.github.guilhe.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import kotlin.math.abs

class SeekBarRangedView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    interface SeekBarRangedChangeCallback {
        fun onChanged(minValue: Float, maxValue: Float)
        fun onChanging(minValue: Float, maxValue: Float)
    }

    private val density = resources.displayMetrics.density
    private val thumbRadius = 12 * density
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var callback: SeekBarRangedChangeCallback? = null
    private var draggingMin: Boolean? = null

    /**
     * The range is fixed at 0 to 100 in this stub and no XML attribute is read, unlike the
     * library, where the range can be set.
     */
    val minValue = 0f
    val maxValue = 100f
    private var low = minValue
    private var high = maxValue

    val selectedMinValue get() = low
    val selectedMaxValue get() = high

    fun setActionCallback(callback: SeekBarRangedChangeCallback?) {
        this.callback = callback
    }

    fun setSelectedMinValue(value: Float) {
        low = value.coerceIn(minValue, high)
        invalidate()
        callback?.onChanged(selectedMinValue, selectedMaxValue)
    }

    fun setSelectedMaxValue(value: Float) {
        high = value.coerceIn(low, maxValue)
        invalidate()
        callback?.onChanged(selectedMinValue, selectedMaxValue)
    }

    private fun xOf(value: Float) =
        thumbRadius + (width - 2 * thumbRadius) * (value - minValue) / (maxValue - minValue).coerceAtLeast(Float.MIN_VALUE)

    private fun valueOf(x: Float) =
        minValue + (maxValue - minValue) * ((x - thumbRadius) / (width - 2 * thumbRadius).coerceAtLeast(1f)).coerceIn(0f, 1f)

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val height = resolveSize((2 * thumbRadius + paddingTop + paddingBottom).toInt(), heightMeasureSpec)
        setMeasuredDimension(getDefaultSize(suggestedMinimumWidth, widthMeasureSpec), height)
    }

    override fun onDraw(canvas: Canvas) {
        val cy = height / 2f
        paint.strokeWidth = 4 * density
        paint.color = Color.LTGRAY
        canvas.drawLine(thumbRadius, cy, width - thumbRadius, cy, paint)
        paint.color = Color.rgb(0x33, 0xB5, 0xE5)
        canvas.drawLine(xOf(selectedMinValue), cy, xOf(selectedMaxValue), cy, paint)
        canvas.drawCircle(xOf(selectedMinValue), cy, thumbRadius, paint)
        canvas.drawCircle(xOf(selectedMaxValue), cy, thumbRadius, paint)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!isEnabled) return false
        val value = valueOf(event.x)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                draggingMin = abs(event.x - xOf(selectedMinValue)) <= abs(event.x - xOf(selectedMaxValue))
                parent?.requestDisallowInterceptTouchEvent(true)
            }
            MotionEvent.ACTION_MOVE -> {
                if (draggingMin == true) low = value.coerceAtMost(high)
                else if (draggingMin == false) high = value.coerceAtLeast(low)
                invalidate()
                callback?.onChanging(selectedMinValue, selectedMaxValue)
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                draggingMin = null
                callback?.onChanged(selectedMinValue, selectedMaxValue)
            }
        }
        return true
    }
}
