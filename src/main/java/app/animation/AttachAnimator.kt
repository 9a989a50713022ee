/*
 * Builds the tooltip's popup afresh on each show from the Builder settings and positions it
 * against the anchor by gravity. Only one popup is open at a time. The dismiss listener clears the
 * popup and fires dismissCallback. The handler, the runnables and the animator are public so that
 * the attach and detach actions, which receive this object, can reach them.
 */
package app.animation

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Point
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.PopupWindow
import android.widget.TextView

/**
 * A text tooltip shown in a PopupWindow next to its anchor view. It fades in when attached, hides
 * itself after showDuration (when positive), and reports show and dismiss through the callbacks.
 * The attach and detach work is done by AttachStartAction and DetachCleanupAction.
 */
class AttachAnimator(private val context: Context, private val builder: Builder) {

    enum class Gravity { LEFT, RIGHT, TOP, BOTTOM, CENTER }

    enum class Alignment { START, CENTER, END }

    class Builder(val context: Context) {
        var anchorView: View? = null
        var anchorPoint: Point? = null
        var isDismissOnTouch = true
        var isWithArrow = true
        var isFocusable = false
        var defStyleAttr = 0
        var styleRes = 0
        var text: CharSequence? = null
        var showDuration = 0L
        var animationDuration = 0L
        var closePolicy: ClosePolicy = ClosePolicy.DEFAULT
        var alignment = Alignment.CENTER
    }

    var showCallback: ((AttachAnimator) -> Unit)? = null
    var dismissCallback: ((AttachAnimator) -> Unit)? = null
    var animator: ValueAnimator? = null
    /**
     * Read from the builder on every access, so a later change to showDuration is seen.
     */
    val delay: Long get() = builder.showDuration
    val handler = Handler(Looper.getMainLooper())

    /** Hides the tooltip once showDuration has passed. */
    val delayedStartRunnable = Runnable { hide() }

    /** Reports the tooltip as shown. */
    val startRunnable = Runnable { showCallback?.invoke(this) }

    private var popup: PopupWindow? = null

    fun show(parent: View, gravity: Gravity) {
        // While a tooltip is showing, show does nothing until that tooltip is dismissed.
        if (popup != null) return
        val anchor = builder.anchorView ?: parent
        val textView = TextView(context, null, builder.defStyleAttr, builder.styleRes).apply { text = builder.text }
        val content = FrameLayout(context).apply { addView(textView) }
        val policy = builder.closePolicy.policy
        val window = PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, builder.isFocusable)
        // Outside touches close the popup only when isDismissOnTouch is set and the close policy
        // has this bit.
        window.isOutsideTouchable = builder.isDismissOnTouch && (policy and 0b00100) != 0
        if (builder.isDismissOnTouch && (policy and 0b00010) != 0) content.setOnClickListener { hide() }
        window.setOnDismissListener {
            // Clearing popup here lets show run again after any dismissal, whether it came from
            // hide or from the window itself.
            popup = null
            dismissCallback?.invoke(this)
        }
        content.addOnAttachStateChangeListener(AttachStateListener().apply {
            onAttached = AttachStartAction(this@AttachAnimator)
            onDetached = DetachCleanupAction(this@AttachAnimator)
        })
        animator = ObjectAnimator.ofFloat(content, View.ALPHA, 0f, 1f).setDuration(builder.animationDuration)
        // Measuring with UNSPECIFIED gives the content's natural size before it is shown, and the
        // offsets below need that size.
        content.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        val width = content.measuredWidth
        val height = content.measuredHeight
        // showAsDropDown places the popup below the anchor's bottom-left corner; the offsets move it.
        val (x, y) = when (gravity) {
            // Example: a 100x40 anchor and a 60x30 tooltip give BOTTOM (20, 0), TOP (20, -70),
            // LEFT (-60, -35), RIGHT (100, -35) and CENTER (20, -35). The -35 centres the
            // tooltip's 30 px on the anchor's 40 px.
            Gravity.BOTTOM -> (anchor.width - width) / 2 to 0
            Gravity.TOP -> (anchor.width - width) / 2 to -(anchor.height + height)
            Gravity.LEFT -> -width to -(anchor.height + height) / 2
            Gravity.RIGHT -> anchor.width to -(anchor.height + height) / 2
            Gravity.CENTER -> (anchor.width - width) / 2 to -(anchor.height + height) / 2
        }
        popup = window
        window.showAsDropDown(anchor, x, y)
    }

    fun hide() {
        // Does nothing when no popup is open; otherwise the dismiss listener above runs.
        popup?.dismiss()
    }
}
