/*
 * Draws the slider's page dots itself with a single Paint. attachTo stores an adapter and calls
 * refresh, which sets count from the adapter's data size and hides the view when there are fewer
 * than two items. onMeasure and onDraw both work from count. selectPosition, called from outside,
 * moves the highlight and redraws without remeasuring.
 */
package com.torletia.core.component.others.imageslider

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import adapter.BaseItemAdapter

/**
 * The slider's row of dots: one per data item of the attached adapter, the selected one drawn in
 * full colour.
 */
class PlutoIndicator @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /** Number of dots, the data size of the attached adapter at the last refresh. */
    @JvmField
    var count = 0

    /**
     * This is a data index; a value at or beyond count matches no dot, so then no dot is
     * highlighted.
     */
    var selectedPosition = 0
        private set

    var selectedColor = Color.WHITE
    /**
     * An ARGB int: white with alpha 0x80, about half opaque.
     */
    var unselectedColor = 0x80FFFFFF.toInt()

    private var adapter: BaseItemAdapter<*, *>? = null
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * Dot diameter and gap are both 6dp, converted to pixels once when the view is built.
     */
    private val dotSize = 6 * resources.displayMetrics.density
    private val dotGap = 6 * resources.displayMetrics.density

    fun attachTo(adapter: BaseItemAdapter<*, *>?) {
        this.adapter = adapter
        selectedPosition = 0
        refresh()
    }

    /** Recounts the adapter's items; a single item or none shows no dots. */
    fun refresh() {
        // With no adapter, count becomes 0, and refresh hides the view.
        count = adapter?.dataSize ?: 0
        visibility = if (count > 1) VISIBLE else GONE
        requestLayout()
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Three dots at density 2 give 3*12 + 2*12 = 60 px of width, plus padding; height is one
        // dot plus vertical padding.
        val width = if (count > 0) count * dotSize + (count - 1) * dotGap else 0f
        setMeasuredDimension(
            resolveSize((width + paddingLeft + paddingRight).toInt(), widthMeasureSpec),
            resolveSize((dotSize + paddingTop + paddingBottom).toInt(), heightMeasureSpec)
        )
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val radius = dotSize / 2
        // All dots sit on one row, vertically centred within the first dotSize pixels below the
        // top padding.
        val cy = paddingTop + radius
        for (i in 0 until count) {
            paint.color = if (i == selectedPosition) selectedColor else unselectedColor
            // Dot i is centred at paddingLeft + radius + i*(dotSize + dotGap); at density 2, dot 1
            // lies at paddingLeft + 6 + 24.
            canvas.drawCircle(paddingLeft + radius + i * (dotSize + dotGap), cy, radius, paint)
        }
    }

    companion object {
        /**
         * position is not checked against count; pass a data index, not a position from the
         * slider's endless range.
         */
        @JvmStatic
        fun selectPosition(indicator: PlutoIndicator, position: Int) {
            indicator.selectedPosition = position
            indicator.invalidate()
        }
    }
}
