/*
 * Layout base that inflates its view binding by reflection in its initializer, adds the binding
 * root as a centered child sized by getLayoutWidth and getLayoutHeight, then runs
 * onContentAttached. If a BaseActivity is found for this view, the observer from
 * getLifeCycleObserver is added to that activity's lifecycle once. Because all of this runs in the
 * base initializer, subclass overrides of these methods run before the subclass's own properties
 * are initialized.
 */
package app.callback2

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.annotation.DrawableRes
import androidx.lifecycle.LifecycleObserver
import app.core.extension.InternetStatus
import app.core.extension.ThrottleMode
import app.core.extension.findBaseActivity
import app.core.extension.onClick
import app.event.ActionHost
import app.image.ImageLoader
import java.lang.reflect.ParameterizedType

abstract class BaseBindingView<VB : androidx.viewbinding.ViewBinding>(
    context: Context?, attrs: AttributeSet?
) : LinearLayout(context, attrs, 0), org.koin.core.component.KoinComponent, ViewCallbacks, ActionHost {

    var boundObserver: LifecycleObserver? = null
    lateinit var binding: VB
    lateinit var contentView: View

    /**
     * Looked up on every access; throws when no BaseActivity is found for this view.
     */
    val imageLoader: ImageLoader get() = findBaseActivity()!!.imageLoader
    abstract fun getLayoutWidth(): Int
    abstract fun getLayoutHeight(): Int

    companion object {

        @JvmStatic
        fun BaseBindingView<*>.loadImageUrl(view: ImageView?, url: String?) {
            imageLoader.loadUrl(url, view, 0, null, 0, false, null, null, null, null)
        }

        @JvmStatic
        fun BaseBindingView<*>.setThrottledClick(
            view: View, listener: () -> Unit
        ) {
            // The hosting activity serves as the lifecycle owner, with a 500 ms ThrottleFirst
            // window; throws if no host is found.
            view.onClick(
                view.findBaseActivity()!!,
                500L,
                ThrottleMode.ThrottleFirst,
                true,
                listener
            )
        }

        @JvmStatic
        fun BaseBindingView<*>.loadImageRes(view: ImageView?, @DrawableRes res: Int) {
            imageLoader.loadCircleResource(res, view, 0, null, 0, false, null, null, null, null)
        }
    }

    final override fun onInternetStatusChanged(internetStatus: InternetStatus) = Unit

    init {
        // The binding class is the first type argument; its generated static inflate(LayoutInflater) creates it.
        val type = javaClass.genericSuperclass as ParameterizedType
        // Needs the concrete class to extend BaseBindingView directly with a concrete binding
        // type, otherwise the cast fails.
        val clazz = type.actualTypeArguments[0] as Class<VB>
        val inflate = clazz.getMethod("inflate", LayoutInflater::class.java)
        binding = inflate.invoke(null, LayoutInflater.from(getContext())) as VB

        contentView = binding.root
        gravity = Gravity.CENTER
        // Resolves to LinearLayout.LayoutParams inside this subclass; the CENTER gravity set above
        // positions the child when these sizes leave spare room.
        val params = LayoutParams(getLayoutWidth(), getLayoutHeight())
        addView(contentView, params)
        onContentAttached(contentView)

        val host = findBaseActivity()
        // Without a BaseActivity host, no observer is registered and boundObserver stays null.
        if (host != null) {
            bindParentLifecycle(host)
        }
    }

    open fun onContentAttached(contentView: View?) {
        onRefresh()
        onRemove()
        onAdd()
        onExpand()
    }

    abstract fun getLifeCycleObserver(): LifecycleObserver?

    private fun bindParentLifecycle(host: BaseActivity<*>) {
        // Keeps one observer per view; a second call logs and leaves the first registration in
        // place.
        if (boundObserver != null) {
            Log.e("baseView", "already bind LifecycleObserver");
            return
        }
        boundObserver = getLifeCycleObserver()

        boundObserver?.let {
            host.lifecycle.addObserver(it)
        }
    }
}
