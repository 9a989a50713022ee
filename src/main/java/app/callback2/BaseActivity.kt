/*
 * Base activity that inflates its view binding by reflection from the subclass's type argument and
 * runs a fixed chain of open hooks during onCreate. Back handling goes through one check,
 * isBackPressEnabled: before Android 13 the deprecated onBackPressed reads it, and from Android 13
 * a BackInvokedListener registered in onCreate does. It also logs lifecycle callbacks, keeps a
 * resumed flag, and exposes a Koin-injected ImageLoader with image and throttled-click helpers.
 * Network status observation starts as the last step of onCreate.
 */
package app.callback2

import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import app.core.extension.InternetStatus
import app.core.extension.ThrottleMode
import app.core.extension.onClick
import app.core.extension.simpleClassName
import app.event.ActionHost
import app.event.GeneralFlowBus
import app.flow.launchFlow
import app.image.ImageLoader
import app.network.NetworkStatusCollector
import app.network.NetworkStatusHandler
import app.network.NetworkStatusSource
import app.network.ScreenCloser
import com.obtefen.desla.mvvm.view.chat.DatingChatroomActivity
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.onEach
import koin.KoinComponent
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf
import java.lang.reflect.ParameterizedType

abstract class BaseActivity<VB : ViewBinding> : AppCompatActivity(), KoinComponent, ActionHost,
    ScreenCloser {
    lateinit var binding: VB
    /**
     * Set in onCreate and null until then, so an earlier onBackPressed call goes straight to the
     * default handling.
     */
    private var onBackPressedCheck: (() -> Boolean)? = null
    /**
     * True between onResume and onPause, and written after the super calls.
     */
    var resumed = false
    /**
     * Resolved lazily by Koin on first access, with this activity passed as the injection
     * parameter.
     */
    private val viewModel: ImageLoader by inject { parametersOf(this) }
    /**
     * Single back-press gate: returning false makes back presses do nothing, through onBackPressed
     * below Android 13 and through BackInvokedListener from Android 13.
     */
    open fun isBackPressEnabled(): Boolean {
        return true
    }
    /**
     * Read in observeNetworkStatus to decide whether the GeneralFlowBus listener is registered.
     */
    open fun isChatroomScreen(): Boolean {
        return this is DatingChatroomActivity
    }

    /**
     * Final and empty, so subclasses cannot react to this callback here.
     */
    final override fun onInternetStatusChanged(internetStatus: InternetStatus) {

    }

    val imageLoader: ImageLoader get() {
        return viewModel
    }

    @Deprecated("")
    final override fun onBackPressed() {
        // From Android 13 the registered BackInvokedListener applies the check, so here it is read
        // only on older versions; a false result returns before super, which swallows the press.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            onBackPressedCheck?.invoke()?.takeIf { !it }?.let {
                return
            }
        }
        super.onBackPressed()
    }

    /**
     * Delegates to the injected loader and passes a possibly null imageView through unchanged.
     */
    fun loadImageResource(imageView: ImageView?, res: Int) {
        viewModel.loadResource(
            res = res,
            imageView = imageView,
        )
    }

    /**
     * JvmName keeps this extension from clashing on the JVM with the two-argument member of the
     * same name, since both would compile to the same signature.
     */
    @JvmName("loadImageResourceOn")
    fun ImageView.loadImageResource(res: Int) = loadImageResource(this, res)

    fun ImageView.loadImageUrl(path: String?) {
        viewModel.loadWithUrl(
            path = path,
            imageView = this,
        )
    }

    open fun onViewCreated() {

    }

    open fun onLoadData() {

    }

    @Suppress("UNCHECKED_CAST")
    override fun onCreate(savedInstanceState: Bundle?) {
        Log.i(simpleClassName(), "onCreate")
        super.onCreate(savedInstanceState)
        // Requires the runtime class to extend BaseActivity directly with a concrete binding class
        // as its type argument, otherwise the casts throw; the binding's static
        // inflate(LayoutInflater) is then called reflectively.
        binding = (((javaClass.genericSuperclass) as
                ParameterizedType).actualTypeArguments[0] as Class<VB>
                ).getMethod("inflate", LayoutInflater::class.java).invoke(null, layoutInflater)
                as VB
        setContentView(binding.root)
        // onPrepareBinding and onInitialize run after the binding is set as content, so binding is
        // usable in both.
        onPrepareBinding()
        onInitialize()
        // Removes every fragment the manager holds at this point, such as ones restored after
        // recreation; each removal is its own commit, which runs asynchronously.
        supportFragmentManager.fragments.forEach { fragment ->
            supportFragmentManager.beginTransaction().let { transaction ->
                transaction.remove(fragment)
                transaction.commit()
            }
        }
        // Wraps the open method so that a subclass's override is consulted at each back press, and
        // the same lambda goes to the Android 13 listener.
        onBackPressedCheck = { isBackPressEnabled() }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            onBackInvokedDispatcher.registerOnBackInvokedCallback(
                1000,
                BackInvokedListener(onBackPressedCheck!!, this)
            )
        }
        // Hook order for subclasses: view setup, listeners, data loading, post-create, then
        // network observation.
        onViewCreated()
        onSetupListeners()
        onLoadData()
        onPostCreate()
        observeNetworkStatus()
    }

    open fun onInitialize() {

    }

    open fun onPrepareBinding() {

    }

    open fun onSetupListeners() {

    }

    open fun onPostCreate() {

    }

    /**
     * JvmName is needed for the same signature clash as the image extension above.
     */
    @JvmName("onThrottledClickOn")
    fun View.onThrottledClick(onClick: () -> Unit) = onThrottledClick(this, onClick)

    /** Closes the screen the way a back press does (isBackPressEnabled), for the back buttons. */
    open fun navigateBack(): Boolean = isBackPressEnabled()

    /**
     * Uses this activity as the lifecycle owner, a 500 ms interval in ThrottleFirst mode, and
     * vibration on click.
     */
    fun onThrottledClick(view: View, onClick: () -> Unit) {
        view.onClick(
            lifecycleOwner = this,
            interval = 500L,
            streamType = ThrottleMode.ThrottleFirst,
            vibrate = true,
            action = onClick
        )
    }

    /**
     * The lifecycle overrides below only log under the class's simple name around the super call;
     * onDestroy, onPause and onRestart are final.
     */
    final override fun onDestroy() {
        Log.i(simpleClassName(), "onDestroy")
        super.onDestroy()
    }

    final override fun onPause() {
        Log.i(simpleClassName(), "onPause")
        super.onPause()
        resumed = false
    }

    final override fun onRestart() {
        Log.i(simpleClassName(), "onRestart")
        super.onRestart()
    }

    override fun onResume() {
        Log.i(simpleClassName(), "onResume")
        super.onResume()
        resumed = true
    }

    override fun onStart() {
        Log.i(simpleClassName(), "onStart")
        super.onStart()
    }

    override fun onStop() {
        Log.i(simpleClassName(), "onStop")
        super.onStop()
    }


    override fun finishScreen() {
        // The isFinishing guard makes repeated calls no-ops, and passing 0, 0 removes the exit
        // transition animation.
        if (!isFinishing) {
            finish()
            overridePendingTransition(0, 0)
        }
    }

    open fun observeNetworkStatus() {
        // Collection runs in lifecycleScope, so it stops when the activity is destroyed; each
        // emitted status is handed to a NetworkStatusHandler built with this activity.
        val statusFlow = NetworkStatusCollector(NetworkStatusSource.internetStatusFromCache.asStateFlow())
        statusFlow.onEach(NetworkStatusHandler(this, null)).launchFlow(lifecycleScope)
        if (isChatroomScreen()) {
            GeneralFlowBus.initListener(this, this)
        }
    }
}
