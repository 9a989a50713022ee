/*
 * Base span for links that draws its text in pressedColor while isPressed is set and in
 * normalColor otherwise. It always draws without underline and on a transparent background, and
 * AutoLinkMovementMethod toggles isPressed.
 */
package app.ui.autolink

import android.graphics.Color
import android.text.TextPaint
import android.text.style.ClickableSpan

abstract class AutoLinkSpan constructor(val normalColor: Int, val pressedColor: Int) : ClickableSpan() {
    var isPressed = false

    override fun updateDrawState(textPaint: TextPaint) {
        super.updateDrawState(textPaint)
        val drawableColor = if (isPressed) pressedColor else normalColor
        updateDrawState(textPaint, drawableColor)
    }

    private fun updateDrawState(textPaint: TextPaint, color: Int) {
        textPaint.isAntiAlias = true
        textPaint.color = color
        textPaint.isUnderlineText = false
        textPaint.bgColor = Color.TRANSPARENT
    }
}
