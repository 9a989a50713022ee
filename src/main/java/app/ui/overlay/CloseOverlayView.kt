/*
 * Full-size overlay with a close icon whose throttled clicks are forwarded to a settable listener.
 * The hooks wire the click on add, clear the background on refresh and load the close icon on
 * remove. Expand does nothing, and no lifecycle observer is supplied.
 */
package app.ui.overlay

import android.content.Context
import android.graphics.Color
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import androidx.lifecycle.LifecycleObserver
import app.ui.BaseView
import app.callback2.BaseBindingView.Companion.loadImageRes
import app.callback2.BaseBindingView.Companion.setThrottledClick
import com.torletia.core.databinding.ViewPostOverlayBinding
import com.obtefen.police.R

class CloseOverlayView(context: Context) : BaseView<ViewPostOverlayBinding>(context) {

    var onCloseClickListener: (() -> Unit)? = null

    override fun getLayoutWidth() = MATCH_PARENT
    override fun getLayoutHeight() = MATCH_PARENT

    override fun onAdd() {
        setThrottledClick(binding.ivClose) {
            // The listener is read at click time, so one set after onAdd still takes effect.
            onCloseClickListener?.invoke()
        }
    }

    override fun onRefresh() {
        setBackgroundColor(Color.TRANSPARENT)
    }

    override fun onRemove() {
        loadImageRes(binding.ivClose, R.drawable.icon_close)
    }

    override fun onExpand() {
    }

    override fun getLifeCycleObserver(): LifecycleObserver? = null

    fun setOnClickCloseListener(listener: () -> Unit) {
        onCloseClickListener = listener
    }
}
