/*
 * Shows a tooltip anchored to an ImageView through AttachAnimator. The helper first finds the
 * hosting BaseActivity by unwrapping the view's context chain. It then fills a builder with fixed
 * text, style, timing and alignment. Finally it wraps the caller's show and dismiss actions as
 * callbacks and defers the display to the view's message queue.
 */
package app.tooltip

import android.content.ContextWrapper
import android.graphics.Point
import android.widget.ImageView
import app.animation.AttachAnimator
import app.animation.ClosePolicy
import app.ui.BaseActivity
import com.obtefen.police.R
import android.util.Log

object TooltipHelper {
fun showTooltip(imageView: ImageView, gravity: AttachAnimator.Gravity, onShow: () -> Unit, onDismiss: () -> Unit) {
    val context = imageView.context
    // This walks baseContext links until a BaseActivity appears, and the !! below throws if the
    // chain holds none.
    val baseActivity = generateSequence(context) { (it as? ContextWrapper)?.baseContext }
        .firstOrNull { it is BaseActivity<*> } as? BaseActivity<*>
    // Builder
    val builder = AttachAnimator.Builder(baseActivity!!).apply {
        anchorView = imageView
        isDismissOnTouch = false
        anchorPoint = Point(0, 0)
        isWithArrow = true
        isFocusable = false
        // When the id is present, the let branch applies ToolTipAltStyle with defStyleAttr 0, and
        // the run branch would instead apply the default layout style and its theme attribute.
        val styleId: Int? = R.style.ToolTipAltStyle
        styleId?.let {
            defStyleAttr = 0
            this.styleRes = it
        } ?: run {
            styleRes = R.style.ToolTipLayoutDefaultStyle
            defStyleAttr = R.attr.ttlm_defaultStyle
        }
        text = baseActivity.getString(R.string.create_post_tooltip)
        showDuration = 5000
        animationDuration = 300
        closePolicy = ClosePolicy.DEFAULT
        Log.d("TooltipHelper", "closePolicy: $closePolicy")
        alignment = AttachAnimator.Alignment.CENTER
    }
    if (builder.anchorView == null && builder.anchorPoint == null) {
        throw IllegalArgumentException("missing anchor point or anchor view")
    } else {
        AttachAnimator(baseActivity, builder).apply {
            showCallback = ShowCallback(onShow)
            dismissCallback = DismissCallback(onDismiss)
            // Posting runs show later on the view's thread, after the current call returns, rather
            // than inside it.
            imageView.post {
                show(imageView, gravity)
            }
        }
    }
}
}
