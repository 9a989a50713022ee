/*
 * Tracks touches on AutoLinkSpans so the span under the finger draws as pressed and stays selected
 * while held. A down event picks the span and presses it, and moving off it clears the press and
 * the selection. Any other action, such as up or cancel, releases the press and lets
 * LinkMovementMethod fire the click only if a span was still held. selectedSpan is the only state
 * kept between events.
 */
package app.ui.autolink

import android.text.Selection
import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.view.MotionEvent
import android.widget.TextView

class AutoLinkMovementMethod : LinkMovementMethod() {
    var selectedSpan: AutoLinkSpan? = null
    override fun onTouchEvent(textView: TextView, spannable: Spannable, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                selectedSpan = getClickedSpan(textView, spannable, event)
                if (selectedSpan != null) {
                    selectedSpan!!.isPressed = true
                    Selection.setSelection(spannable, spannable.getSpanStart(selectedSpan),
                            spannable.getSpanEnd(selectedSpan))
                }
            }
            MotionEvent.ACTION_MOVE -> {
                val touchedSpan = getClickedSpan(textView, spannable, event)
                if (selectedSpan != null && touchedSpan !== selectedSpan) {
                    if (selectedSpan != null) {
                        selectedSpan!!.isPressed = false
                    }
                    selectedSpan = null
                    Selection.removeSelection(spannable)
                }
                if (touchedSpan === selectedSpan) return true
            }
            else -> {
                if (selectedSpan != null) {
                    selectedSpan!!.isPressed = false
                    // The base class is reached only while a span is still held, so a touch that
                    // slid off a link produces no click.
                    super.onTouchEvent(textView, spannable, event)
                }
                selectedSpan = null
                Selection.removeSelection(spannable)
            }
        }
        return true
    }

    companion object {
        @JvmStatic
        fun getClickedSpan(textView: TextView, spannable: Spannable, event: MotionEvent): AutoLinkSpan? {
            val x = event.x.toInt()
            val y = event.y.toInt()
            // Converts the touch point to layout coordinates by subtracting padding and adding
            // scroll. For example, x 50 with left padding 10 and scrollX 0 gives 40.
            val modifiedX = x - textView.totalPaddingLeft + textView.scrollX
            val modifiedY = y - textView.totalPaddingTop + textView.scrollY
            val layout = textView.layout
            val line = layout.getLineForVertical(modifiedY)
            val index = layout.getOffsetForHorizontal(line, modifiedX.toFloat())
            val spans = spannable.getSpans(index, index, AutoLinkSpan::class.java)
            var clickedSpan: AutoLinkSpan? = null
            // Only the first span found at the offset is used.
            for (i in spans.indices) {
                val span = spans[i]
                clickedSpan = span
                break
            }
            return clickedSpan
        }
    }
}
