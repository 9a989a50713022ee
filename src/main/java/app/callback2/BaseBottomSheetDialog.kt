/*
 * Base class for bottom-sheet fragments whose concrete subclass names its ViewBinding class as the
 * type argument; the binding is inflated by calling that class's static inflate(LayoutInflater)
 * through reflection. onCreateDialog builds one dimmed BottomSheetDialog, caches it together with
 * the root view, and runs setupView, which fires the onNext, onBack, onClose and onRetry hooks.
 * onStart then sizes the sheet and sets its behavior from isFullScreen, expandOnStart and
 * skipCollapsed. Dismissal runs the onDismiss hook and then onDismissCallback. hostFragmentManager
 * must be assigned before showSafely is called.
 */
package app.callback2

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.FragmentManager
import app.core.extension.InternetStatus
import app.core.extension.ThrottleMode
import app.core.extension.findBaseActivity
import app.core.extension.onClick
import app.core.extension.simpleClassName
import app.event.ActionHost
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.obtefen.police.R
import java.lang.reflect.ParameterizedType

abstract class BaseBottomSheetDialog<VB : androidx.viewbinding.ViewBinding> : BottomSheetDialogFragment(), BottomSheetHooks,
    ActionHost {
    
    /**
     * Cached root so onCreateView can reuse the view already inflated by onCreateDialog instead of
     * inflating a second binding.
     */
    private var rootView: View? = null
    private lateinit var viewBinding: VB
    /**
     * Cached dialog; once built, onCreateDialog returns this same instance.
     */
    private var dialog: BottomSheetDialog? = null
    var onDismissCallback: (() -> Unit)? = null
    private val dimAmount = 0.7f

    /**
     * Read only by showSafely; if it was never assigned, the access throws inside showSafely's try
     * and nothing is shown.
     */
    lateinit var hostFragmentManager: FragmentManager
    var expandOnStart = false // khi show tự mở rộng hết (STATE_EXPANDED)
    var skipCollapsed = false // khi show sẽ không có trạng thái nhỏ xí,chỉ có full hoặc tắt

    /**
     * When true, onStart stretches the sheet container's height to MATCH_PARENT.
     */
    abstract fun isFullScreen(): Boolean
    
    @Suppress("UNCHECKED_CAST")
    fun inflateBinding(inflater: LayoutInflater): View {
        // The runtime class's direct superclass must be parameterized with the binding class as
        // its first type argument, otherwise the cast or the index fails.
        val type =
            (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0] as Class<VB>
        val inflateMethod = type.getMethod("inflate", LayoutInflater::class.java)
        // inflate is static on generated binding classes, so the receiver passed to invoke is
        // null.
        viewBinding = inflateMethod.invoke(null, inflater) as VB
        return binding.root
    }
    
    /**
     * Fires the four hooks in a fixed order, once for each time a root view is inflated.
     */
    fun setupView(view: View, dialog : Dialog) {
        Log.i(simpleClassName, "onViewCreated")
        onNext()
        onBack()
        onClose()
        onRetry()
    }
    
    override fun onCreate(savedInstanceState: Bundle?) {
        Log.i(simpleClassName, "onCreate")
        super.onCreate(savedInstanceState)
    }
    
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Guard so repeated calls reuse the dialog and do not re-inflate or rerun setupView.
        if(dialog == null) {
            rootView = inflateBinding(requireActivity().layoutInflater)

            dialog = BottomSheetDialog(requireContext(), R.style.theme_bottom_sheet_dialog).apply {
                window?.setDimAmount(dimAmount)

                setOnShowListener(ShowListener(this@BaseBottomSheetDialog))
                setOnDismissListener(DismissListener(this@BaseBottomSheetDialog))
            }
            setupView(rootView!!, dialog!!)
        }
        return dialog!!
    }
    
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // If onCreateDialog has already inflated, the cached root is reused and detached below;
        // otherwise the view is inflated here.
        if (rootView == null) {
            rootView = inflateBinding(inflater)
            setupView(rootView!!, dialog!!)
        }
        else {
            // detach the cached root view from its previous parent before reusing it
            (rootView!!.parent as? ViewGroup)?.removeViewInLayout(rootView)
        }
        return rootView
    }

    override fun onStart() {
        Log.i(simpleClassName, "onStart")
        super.onStart()

        // design_bottom_sheet is the Material container inside BottomSheetDialog that carries the
        // BottomSheetBehavior; a null result leaves every setting below untouched.
        val view = dialog?.findViewById<View?>(R.id.design_bottom_sheet)
        if(view != null) {
            if(isFullScreen()) view.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT

            // show rộng bằng màn hình luôn , hao hao fullscreen
            if(expandOnStart) BottomSheetBehavior.from(view).state = BottomSheetBehavior.STATE_EXPANDED

            // set trạng thái skipCollapsed = true . để tránh trường hợp show xong tự thu gọn am ảnh
            if(skipCollapsed) BottomSheetBehavior.from(view).skipCollapsed = true
        }
    }

    override fun onInternetStatusChanged(internetStatus: InternetStatus) {

    }

    override fun onPause() {
        Log.i(simpleClassName, "onPause")
        super.onPause()
    }

    override fun onResume() {
        Log.i(simpleClassName, "onResume")
        super.onResume()
    }

    override fun onStop() {
        Log.i(simpleClassName, "onStop")
        super.onStop()
    }

    override fun onDestroy() {
        Log.i(simpleClassName, "onDestroy")
        super.onDestroy()
    }

    /**
     * Order is the framework dismissal, then the onDismiss hook, then the external callback.
     */
    override fun onDismiss(dialog: DialogInterface) {
        Log.i(simpleClassName, "onDismiss")
        super.onDismiss(dialog)
        
        onDismiss()
        onDismissCallback?.invoke()
    }
    
    fun showSafely() {
        // Returns early only while the dialog is visible and the fragment is not being removed.
        if (super.getDialog()?.isShowing == true && !isRemoving) return

        Log.i(simpleClassName, "show")
        try {
            // The instance is removed before being shown so it is never added twice. A distinct
            // hashCode tag keeps separate instances apart. If hostFragmentManager is unset or
            // the commit throws, the exception is swallowed and nothing is shown.
            hostFragmentManager.beginTransaction().remove(this).commit()
            show(hostFragmentManager, hashCode().toString())
        }
        catch (e: Exception) {
            // failures while showing are ignored
        }
    }
    
    /**
     * Reading this before inflateBinding has run throws, because viewBinding is lateinit.
     */
    val binding: VB get() = viewBinding
    
    /**
     * Defaults: a 500 ms window in ThrottleFirst mode; it throws if no base activity is found.
     */
    fun View.throttleClick(
        delay: Long = 500L,
        streamType: ThrottleMode = ThrottleMode.ThrottleFirst,
        includeVisibleState : Boolean = true,
        action: () -> Unit
    ) = onClick(findBaseActivity()!!, delay, streamType, includeVisibleState, action)

    /**
     * The host activity must be a BaseActivity, or the !! throws.
     */
    fun loadImage(view: ImageView, res: Int) =
        (activity as? BaseActivity<*>)!!.imageLoader.load(res = res, destinationView = view)

    /**
     * Only dismisses; this class holds no positive callback.
     */
    fun callOnPositive() {
        Log.i(simpleClassName, "callOnPositive")
        dismiss()
    }
}
