/*
 * Fragment base that inflates its view binding by reflection from the subclass's type argument,
 * keeps it only between onCreateView and onDestroyView, and logs each lifecycle callback. After
 * inflation, initViews runs five hook methods in a fixed order and then registerCallbacks, which
 * subscribes to GeneralFlowBus only for lifecycle-aware fragments. The image and click helpers
 * depend on the attached activity and the view lifecycle, so they belong between view creation and
 * view destruction.
 */
package app.callback2

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.fragment.app.Fragment
import app.core.extension.InternetStatus
import app.core.extension.ThrottleMode
import app.core.extension.onClick
import app.core.extension.simpleClassName
import app.event.ActionHost
import app.event.GeneralFlowBus
import app.image.ImageLoader
import chat.DatingChatListFragment
import com.bumptech.glide.Glide
import java.lang.reflect.ParameterizedType

abstract class BaseBindingFragment<VB : androidx.viewbinding.ViewBinding> : Fragment(), SheetHooks, ActionHost, org.koin.core.component.KoinComponent {

    var bindingOrNull: VB? = null
    /**
     * Throws a NullPointerException before onCreateView assigns the binding and after
     * onDestroyView clears it; use bindingOrNull where the view may be gone.
     */
    val binding: VB get() = bindingOrNull!!

    /**
     * Unless overridden, true only for DatingChatListFragment and its subclasses.
     */
    open fun isLifecycleAware(): Boolean = this is DatingChatListFragment

    val callbackHost: BaseActivity<*>? get() = activity as? BaseActivity<*>

    open fun registerCallbacks() {
        if (!isLifecycleAware()) return
        GeneralFlowBus.initListener(this, this)
    }

    /**
     * Built on first use; requireActivity throws if the fragment is not attached then, and the
     * loader stays bound to that activity afterwards.
     */
    private val imageLoader: ImageLoader by lazy {
        ImageLoader(Glide.with(this), requireActivity())
    }

    companion object {

        @JvmStatic
        fun BaseBindingFragment<*>.loadImageUrl(view: ImageView, url: String?) {
            imageLoader.loadWithUrl(0, 0, null, null, view, null, null, null, url, null, false)
        }

        @JvmStatic
        fun BaseBindingFragment<*>.loadImageRes(view: ImageView?, @DrawableRes res: Int) {
            imageLoader.loadResource(res, 0, 0, null, null, view, null, null, null, null, false)
        }

        @JvmStatic
        fun BaseBindingFragment<*>.setThrottledClick(
            view: View, listener: () -> Unit
        ) {
            // viewLifecycleOwner throws when the fragment has no view, so call this from
            // onCreateView onward; 500 ms with ThrottleFirst matches the view holder's defaults.
            view.onClick(
                viewLifecycleOwner,
                500L,
                ThrottleMode.ThrottleFirst,
                true,
                listener
            )
        }
    }

    fun showImageUrl(view: ImageView?, url: String?) {
        imageLoader.loadCircleUrl(view, url)
    }

    final override fun onInternetStatusChanged(internetStatus: InternetStatus) = Unit

    final override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding class is the first type argument; its generated static inflate(LayoutInflater) creates it.
        val type = javaClass.genericSuperclass as ParameterizedType
        // The cast holds only when the concrete class extends BaseBindingFragment directly with a
        // concrete binding type; with an intermediate subclass, genericSuperclass is not
        // parameterized this way and the cast fails.
        val clazz = type.actualTypeArguments[0] as Class<VB>
        val inflate = clazz.getMethod("inflate", LayoutInflater::class.java)
        bindingOrNull = inflate.invoke(null, inflater) as VB

        // Runs after bindingOrNull is set, so initViews and the hooks it calls can use binding.
        initViews(inflater, container, savedInstanceState)
        return binding!!.root
    }

    override fun onDestroy() {
        Log.i(simpleClassName, "onDestroy")
        super.onDestroy()
    }

    override fun onDestroyView() {
        Log.i(simpleClassName, "onDestroyView")
        super.onDestroyView()
        // Drops the reference to the destroyed view hierarchy; until the next onCreateView,
        // binding throws.
        bindingOrNull = null
    }

    override fun onPause() {
        Log.i(simpleClassName, "onPause")
        super.onPause()
    }

    override fun onResume() {
        Log.i(simpleClassName, "onResume")
        super.onResume()
    }

    override fun onStart() {
        Log.i(simpleClassName, "onStart")
        super.onStart()
    }

    override fun onStop() {
        Log.i(simpleClassName, "onStop")
        super.onStop()
    }

    open fun initViews(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ) {
        onReset()
        onSkip()
        onClear()
        onSelect()
        onFinish()
        registerCallbacks()
    }
}
