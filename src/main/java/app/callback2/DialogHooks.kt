/*
 * Maps each DialogCallbacks event onto several empty hooks, so a dialog overrides whichever names
 * it uses and the rest do nothing. The click helpers need the view to sit in a base activity.
 */
package app.callback2

import android.view.View
import android.widget.ImageView
import androidx.annotation.DrawableRes
import app.core.extension.ThrottleMode
import app.core.extension.findBaseActivity
import app.core.extension.onClick

/**
 * DialogCallbacks under the names the dialogs override: each hook runs every name it goes by (all
 * empty by default), in the order setupView calls them: setup, layout, listeners, observers.
 * onConfirm runs when the dialog shows.
 */
interface DialogHooks : DialogCallbacks {
    fun setupViewModel() {}
    fun autoNext() {}
    fun initData() {}
    fun initViews() {}
    fun initView() {}
    fun buildLayout() {}
    fun setupRecyclerView() {}
    fun setupClickListeners() {}
    fun initListener() {}
    fun initCallback() {}
    fun observeData() {}
    fun initObserver() {}
    fun initDialog() {}
    fun onDialogCreated() {}
    fun createAdapter() {}
    fun setupCategoryClickListener() {}
    fun observeSelectedCategory() {}
    fun refreshCategories() {}

    /** Loads a drawable into the view with the host activity's image loader. */
    fun ImageView.loadImage(@DrawableRes drawable: Int) = findBaseActivity()?.imageLoader?.load(drawable, this)

    /** Throttled click (first click per 500 ms), bound to the host activity's lifecycle. */
    fun View.setThrottledClick(action: () -> Unit) = onClick(action)
    /**
     * setThrottledClick lands here because its single-argument call resolves to this member
     * extension, not to the imported five-argument onClick. If no base activity is found, the !!
     * throws NullPointerException.
     */
    fun View.onClick(action: () -> Unit) = onClick(findBaseActivity()!!, 500L, ThrottleMode.ThrottleFirst, true, action)

    /** DialogFragment.dismiss, under the names some dialogs call it by. */
    fun dismiss()
    fun dismissDialog() = dismiss()
    fun dismissAfterAction() = dismiss()

    /**
     * Overriding any of these events without calling super drops every hook that event would have
     * run.
     */
    override fun onNext() { setupViewModel(); autoNext(); initData(); createAdapter() }
    /**
     * Within each event the hooks run left to right; for example, initViews runs before initView,
     * which runs before buildLayout.
     */
    override fun onBack() { initViews(); initView(); buildLayout(); setupRecyclerView() }
    override fun onClose() { setupClickListeners(); initListener(); initCallback(); setupCategoryClickListener() }
    override fun onRetry() { observeData(); initObserver(); observeSelectedCategory() }
    override fun onConfirm() { initDialog(); refreshCategories() }
}

/** The bottom sheets' hooks: their content is set up when the sheet shows (onConfirm). */
interface BottomSheetHooks : DialogHooks {
    fun initContent() {}

    /** isFullScreen under the name some sheets override: whether the sheet opens full screen. */
    fun zoomOnShow(): Boolean = false

    /**
     * super is called first, so initDialog and refreshCategories run before initContent.
     */
    override fun onConfirm() { super.onConfirm(); initContent() }
}
