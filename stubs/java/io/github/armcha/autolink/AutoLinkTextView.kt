// Stands in for io.github.armcha:AutoLinkTextView (AutoLinkTextView), which no served repository
// holds. The project keeps the library's helpers in app.ui.autolink (items, spans, movement method,
// rules); this view finds each added rule's matches with a regex and makes them clickable.
package io.github.armcha.autolink

import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.util.AttributeSet
import android.util.Patterns
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import app.autolink.MapRule
import app.ui.autolink.AutoLinkClickSpan
import app.ui.autolink.AutoLinkItem
import app.ui.autolink.AutoLinkItemComparator
import app.ui.autolink.AutoLinkMovementMethod
import app.ui.autolink.AutoLinkRule
import app.ui.autolink.CustomLinkRule
import app.ui.autolink.EmailAutoLinkRule
import app.ui.autolink.EmailRule
import app.ui.autolink.HashtagRule
import java.util.regex.Pattern

class AutoLinkTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : TextView(context, attrs) {

    private val modes = linkedSetOf<AutoLinkRule>()

    /** Called with the tapped link; AutoLinkClickSpan invokes it. */
    var autoLinkClick: ((AutoLinkItem) -> Unit)? = null

    var pressedTextColor = Color.LTGRAY
    var linkColor = Color.BLUE

    private var touchOnLink = false

    init {
        highlightColor = Color.TRANSPARENT
        movementMethod = AutoLinkMovementMethod()
    }

    fun addAutoLinkMode(vararg modes: AutoLinkRule) {
        this.modes.addAll(modes)
    }

    fun onAutoLinkClick(body: (AutoLinkItem) -> Unit) {
        autoLinkClick = body
    }

    /** A tap on the text outside every link. */
    fun setOnTextClickListener(body: (View) -> Unit) {
        setOnClickListener { if (!touchOnLink) body(it) }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val spannable = text as? Spannable
        if (event.actionMasked == MotionEvent.ACTION_DOWN && layout != null && spannable != null) {
            touchOnLink = AutoLinkMovementMethod.getClickedSpan(this, spannable, event) != null
        }
        return super.onTouchEvent(event)
    }

    override fun setText(text: CharSequence?, type: BufferType?) {
        // TextView's constructor sets the text before modes exists, so modes may still be null here.
        @Suppress("SENSELESS_COMPARISON")
        if (text.isNullOrEmpty() || modes == null || modes.isEmpty()) {
            super.setText(text, type)
            return
        }
        val items = sortedSetOf(AutoLinkItemComparator<AutoLinkItem>())
        for (mode in modes) {
            val matcher = mode.toPattern().matcher(text)
            while (matcher.find()) {
                val match = matcher.group()
                // A phone number needs at least 8 characters, as in the library.
                if (mode == EmailAutoLinkRule && match.length < 8) continue
                items += AutoLinkItem(matcher.start(), matcher.end(), match, match, mode)
            }
        }
        val spannable = SpannableString(text)
        var lastEnd = 0
        for (item in items) {
            // Of overlapping links the earlier one wins.
            if (item.startPoint < lastEnd) continue
            val span = AutoLinkClickSpan(this, item, linkColor, pressedTextColor)
            spannable.setSpan(span, item.startPoint, item.endPoint, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            lastEnd = item.endPoint
        }
        super.setText(spannable, type)
    }

    private fun AutoLinkRule.toPattern(): Pattern = when (this) {
        HashtagRule -> Pattern.compile("#[\\p{L}0-9_]+")
        EmailAutoLinkRule -> Patterns.PHONE
        EmailRule -> Patterns.WEB_URL
        MapRule -> Pattern.compile("@[\\p{L}0-9_]+")
        is CustomLinkRule -> Pattern.compile(regex)
        else -> Patterns.EMAIL_ADDRESS
    }
}
