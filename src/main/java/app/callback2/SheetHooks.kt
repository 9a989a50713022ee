/*
 * Fans each SheetCallbacks event out to three or four hooks, so a fragment overrides only the
 * names it uses. It also adds image and click helpers that reach the host through
 * findBaseActivity. When there is no base activity, the image helpers do nothing and the click
 * helpers throw.
 */
package app.callback2

import android.view.View
import android.widget.ImageView
import app.core.extension.ThrottleMode
import app.core.extension.findBaseActivity
import app.core.extension.onClick

/**
 * SheetCallbacks under the names the fragments override: each hook runs every name it goes by
 * (all empty by default), in the order initViews calls the hooks: arguments and data, adapters,
 * layout, listeners, observers.
 */
interface SheetHooks : SheetCallbacks {
    fun readArguments() {}
    fun loadData() {}
    fun initData() {}
    fun initAdapters() {}
    fun setupAdapters() {}
    fun initCharacterListDialog() {}
    fun injectDependencies() {}
    fun initLayout() {}
    fun ui2() {}
    fun setupRecyclerView() {}
    fun updateJobVisibility() {}
    fun initListener() {}
    fun initListeners() {}
    fun ui() {}
    fun setupRefresh() {}
    fun initViewModelObserver() {}
    fun setupFlows() {}
    fun observeProfileState() {}

    /** Loads an avatar url into the view with the host activity's image loader. */
    fun ImageView.loadImage(url: String?) = findBaseActivity()?.imageLoader?.loadCircleUrl(this, url)
    /**
     * Resource images load through load, while url images in loadImage go through loadCircleUrl.
     */
    fun ImageView.loadImageResource(res: Int) = findBaseActivity()?.imageLoader?.load(res, this)
    /**
     * Calls loadImage, so it also loads through loadCircleUrl.
     */
    fun ImageView.showImageUrl(url: String?) = loadImage(url)

    /** Fragment.isVisible, under the name some fragments call it by. */
    fun isVisible(): Boolean
    fun isFragmentVisible() = isVisible()

    /** Throttled click (first click per 500 ms), bound to the host activity's lifecycle. */
    fun View.setThrottledClick(action: () -> Unit) = onClick(action)
    fun View.throttlingClick(action: () -> Unit) = onClick(action)
    /**
     * Both setThrottledClick and throttlingClick call this; without a base activity the !! throws
     * NullPointerException.
     */
    fun View.onClick(action: () -> Unit) = onClick(findBaseActivity()!!, 500L, ThrottleMode.ThrottleFirst, true, action)

    /**
     * A fragment that overrides an event itself must call super, or that event's hooks never run.
     */
    override fun onReset() { readArguments(); loadData(); initData() }
    /**
     * Within each event the hooks run in the order listed, for example initAdapters,
     * setupAdapters, initCharacterListDialog, then injectDependencies.
     */
    override fun onSkip() { initAdapters(); setupAdapters(); initCharacterListDialog(); injectDependencies() }
    override fun onClear() { initLayout(); ui2(); setupRecyclerView(); updateJobVisibility() }
    override fun onSelect() { initListener(); initListeners(); ui(); setupRefresh() }
    override fun onFinish() { initViewModelObserver(); setupFlows(); observeProfileState() }
}
