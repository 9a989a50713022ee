/*
 * Clickable span that hands its AutoLinkItem to the text view's autoLinkClick callback when
 * tapped; it does nothing if no callback is set.
 */
package app.ui.autolink

import android.view.View
import io.github.armcha.autolink.AutoLinkTextView

class AutoLinkClickSpan constructor(
        val textView: AutoLinkTextView,
        val autoLinkItem: AutoLinkItem,
        normalColor: Int,
        pressedColor: Int) : AutoLinkSpan(normalColor, pressedColor) {
    override fun onClick(widget: View) {
        textView.autoLinkClick?.invoke(autoLinkItem)
    }
}
