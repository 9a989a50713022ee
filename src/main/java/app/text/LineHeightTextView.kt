/*
 * A text view that sets its line height from its theme's text appearance. The constructor wraps
 * the context in a Material theme overlay and then checks the textAppearanceLineHeightEnabled
 * theme flag, which defaults to true. When the flag is on, it looks for a line height on the
 * view's own attributes. Only when none is found does it read the text appearance resource and
 * apply that resource's value through applyLineHeight. setTextAppearance repeats that step each
 * time a new appearance is set later.
 */
package app.text

import android.content.Context
import android.content.res.Resources
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import app.textappearance.ThemeAttributes
import app.textappearance.ThemeResources
import com.obtefen.police.R
import com.google.android.material.theme.overlay.MaterialThemeOverlay as ThemeOverlayWrapper

class LineHeightTextView(context: Context, attributeSet: AttributeSet?) :
    AppCompatTextView(
        ThemeOverlayWrapper.wrap(context, attributeSet, android.R.attr.textViewStyle, 0),
        attributeSet,
        android.R.attr.textViewStyle
    ) {

    // Styleable indices that are checked in turn for a line height value
    private val attrIds = intArrayOf(1, 2)

    init {
        val viewContext = getContext()
        if (ThemeAttributes.getBooleanThemeAttribute(
                R.attr.textAppearanceLineHeightEnabled,
                viewContext,
                true
            )
        ) {
            val theme = viewContext.theme

            var lineHeightFromLineHeightAttr = -1
            var textAppearance =
                theme.obtainStyledAttributes(
                    attributeSet,
                    R.styleable.MaterialTextView,
                    android.R.attr.textViewStyle,
                    0
                )
            var i = 0
            // Index 1 is tried before index 2, and the loop stops at the first non-negative pixel
            // size; -1 means the attribute is absent.
            while (i < 2 && lineHeightFromLineHeightAttr < 0) {
                lineHeightFromLineHeightAttr = ThemeResources.getDimensionPixelSizeFromArray(
                    viewContext,
                    textAppearance,
                    attrIds[i],
                    -1
                )
                i++
            }
            // A typed array must be recycled after use, so the text appearance reference below is
            // read from a newly obtained array.
            textAppearance.recycle()

            if (lineHeightFromLineHeightAttr == -1) {
                textAppearance =
                    theme.obtainStyledAttributes(
                        attributeSet,
                        R.styleable.MaterialTextView,
                        android.R.attr.textViewStyle,
                        0
                    )
                // Index 0 holds the text appearance reference; -1 means the view names none, and
                // then nothing is applied.
                val textAppearanceId = textAppearance.getResourceId(0, -1)
                textAppearance.recycle()
                if (textAppearanceId != -1) {
                    applyLineHeight(textAppearanceId, theme)
                }
            }
        }
    }

    fun applyLineHeight(textAppearanceId: Int, theme: Resources.Theme) {
        val textAppearance = theme.obtainStyledAttributes(textAppearanceId, R.styleable.MaterialTextAppearance)
        val viewContext = getContext()
        var lineHeightFromTextAppearance = -1
        var i = 0
        while (i < 2 && lineHeightFromTextAppearance < 0) {
            lineHeightFromTextAppearance = ThemeResources.getDimensionPixelSizeFromArray(
                viewContext,
                textAppearance,
                attrIds[i],
                -1
            )
            i++
        }
        textAppearance.recycle()
        // A size of 0 is still applied; only a missing value (-1) leaves the current line height
        // in place.
        if (lineHeightFromTextAppearance >= 0) {
            setLineHeight(lineHeightFromTextAppearance)
        }
    }

    override fun setTextAppearance(context: Context, resid: Int) {
        // The base class applies the appearance first, so the line height set next is not
        // overwritten by it.
        super.setTextAppearance(context, resid)
        if (ThemeAttributes.getBooleanThemeAttribute(R.attr.textAppearanceLineHeightEnabled, context, true)) {
            applyLineHeight(resid, context.theme)
        }
    }
}
