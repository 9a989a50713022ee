/*
 * Fans each ListCallbacks event out to two hooks, so a view overrides whichever name it uses and
 * the others stay empty.
 */
package app.callback2

import android.view.View
import android.widget.ImageView
import androidx.annotation.DrawableRes
import app.core.extension.ThrottleMode
import app.core.extension.findBaseActivity
import app.core.extension.onClick

/**
 * ListCallbacks under the names the views override: each hook runs every name it goes by (all
 * empty by default): data, views, listeners, observers.
 */
interface ListHooks : ListCallbacks {
    fun initData() {}
    fun initViewModel() {}
    fun release() {}
    fun initView() {}
    fun initListener() {}
    fun initListeners() {}
    fun initObserver() {}
    fun observeData() {}

    /** Loads a drawable into the view with the host activity's image loader. */
    fun ImageView.loadImage(@DrawableRes res: Int) = findBaseActivity()?.imageLoader?.load(res, this)

    /** Throttled click (first click per 500 ms), bound to the host activity's lifecycle. */
    fun View.setThrottledClick(action: () -> Unit) =
        onClick(findBaseActivity()!!, 500L, ThrottleMode.ThrottleFirst, true, action)

    /**
     * Overriding any of these four events without calling super skips both hooks that the event
     * calls.
     */
    override fun onRefresh() { initData(); initViewModel() }
    /**
     * initView runs before release on the same event, so a view that overrides both sees them in
     * that order.
     */
    override fun onRemove() { initView(); release() }
    override fun onAdd() { initListener(); initListeners() }
    override fun onExpand() { initObserver(); observeData() }
}
