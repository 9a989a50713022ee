/*
 * Base DialogFragment that inflates its ViewBinding by reflection, wraps the root in a CardView
 * and hosts the card in an AlertDialog. In full-screen mode the card takes the height from
 * getMaxHeight, gets no corner radius and uses the full-screen theme; otherwise its height comes
 * from getFixedHeight or wraps its content, and its width comes from calculateWidth. The card and
 * dialog are built once and cached. DialogShowListener applies the final window size when the
 * dialog is shown, and onStart swaps in the full-screen animation. The positive and negative
 * helpers dismiss the dialog before invoking their callbacks, and dismissal always ends with the
 * onDismiss hook and then onDismissCallback.
 */
package app.callback2

import android.app.Dialog
import android.content.DialogInterface
import android.content.res.Configuration
import android.graphics.Rect
import android.os.Bundle
import android.util.Log
import android.view.KeyCharacterMap
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import androidx.cardview.widget.CardView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import app.core.extension.InternetStatus
import app.core.extension.Orientations
import app.core.extension.ThrottleMode
import app.core.extension.dpToPx
import app.core.extension.findBaseActivity
import app.core.extension.getDisplayMetrics
import app.core.extension.getScreenMaxSide
import app.core.extension.getScreenMinSide
import app.core.extension.onClick
import app.core.extension.simpleClassName
import app.event.ActionHost
import com.obtefen.police.R
import java.lang.reflect.ParameterizedType
import kotlin.math.max
import kotlin.math.min

abstract class BaseDialog<VB : androidx.viewbinding.ViewBinding>() : DialogFragment(), DialogHooks, ActionHost, org.koin.core.component.KoinComponent  {
    
    // view binding
    private lateinit var viewBinding: VB
    /**
     * Built together with cardView; onCreateDialog rebuilds both if either one is null.
     */
    private var alertDialog : AlertDialog? = null
    private var cardView: CardView? = null
    var hostFragmentManager: FragmentManager? = null
    
    var onDismissCallback: (() -> Unit)? = null
    var onNegativeCallback: (() -> Unit)? = null
    var onPositiveCallback: (() -> Unit)? = null

    /**
     * Example: with a shorter screen side of 1080 px, the width is 1080 * 0.90 = 972 px.
     */
    private val screenRatio = 0.90f // width ratio of dialog relative to the shorter side of the screen
    /**
     * Passed through dpToPx and used as a cap only on large screens.
     */
    private val maxWidthDp = 320 // maximum width of dialog on large screens
    
    abstract fun isFullScreen(): Boolean
    
    /**
     * Value in dp; it is multiplied by the display density, so 6 at density 3.0 gives a radius of
     * 18 px.
     */
    protected open fun getCornerRadius(): Float = 6f
    /**
     * Called in onCreateDialog and again by DialogShowListener on show, so for dialogs that are
     * not full screen, overrides run at least twice.
     */
    open fun initContent() = onDialogCreated()
    /**
     * Null means WRAP_CONTENT; the value feeds the root's height, the card's minimum height and
     * the window height on show.
     */
    open fun getFixedHeight(): Int? = null
    protected open fun getFixedWidth(): Int? = null

    @Suppress("UNCHECKED_CAST")
    private fun inflateBinding(): View {
        val type =
            (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0] as Class<VB>
        val inflateMethod = type.getMethod("inflate", LayoutInflater::class.java)
        viewBinding = inflateMethod.invoke(null, requireActivity().layoutInflater) as VB
        return binding.root
    }
    
    open fun setupView(view: View, dialog : AlertDialog) {
        Log.i(simpleClassName, "onViewCreated")
        onNext()
        onBack()
        onClose()
        onRetry()
    }
    
    override fun onCreate(savedInstanceState: Bundle?) {
        Log.i(simpleClassName,"onCreate")
        super.onCreate(savedInstanceState)
    }
    
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        if(alertDialog == null || cardView == null) {
            // inflate root view using view binding
            val root = inflateBinding()
                
            // card view
            
            cardView = CardView(requireActivity(), null).apply{
                // The root fills the card, so the card's size limits decide the dialog's size.
                addView(root, FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT
                ))

                // After addView, the root holds the FrameLayout params set above; only the height
                // is overridden here.
                root.layoutParams = root.layoutParams.apply {
                    height = when(isFullScreen()) {
                        true -> getMaxHeight()
                        else -> getFixedHeight() ?: ViewGroup.LayoutParams.WRAP_CONTENT
                    }

                }

                radius = if(isFullScreen()) 0f else requireActivity().resources.displayMetrics.density * getCornerRadius()
            }
                
            // dialog
            
            alertDialog = AlertDialog.Builder(
                requireContext(),
                when(isFullScreen()) {
                    true  -> R.style.theme_dialog_full_screen
                    false -> R.style.theme_dialog_default
                }
            )
                .create().apply {
                    setView(cardView)
                    window?.setDimAmount(0.7f)

                    // min width , min height

                    val minWidth = when(isFullScreen()) {
                        true -> {
                            cardView!!.minimumHeight = getMaxHeight()

                            when(getOrientationType()) {
                                Orientations.Portrait -> requireContext().getScreenMinSide()
                                Orientations.Landscape -> requireContext().getScreenMaxSide()
                            }
                        }
                        else -> {
                            cardView!!.minimumHeight = getFixedHeight() ?: ViewGroup.LayoutParams.WRAP_CONTENT // fix min height ,nếu không có min height cố định thì min height sẽ = wrap_content
                            // initContent runs before the width is computed and before the dialog
                            // is shown.
                            initContent()
                            calculateWidth()
                        }
                    }
                    cardView!!.minimumWidth = minWidth

                    // The window size is set at show time, once the dialog's window exists.
                    setOnShowListener(DialogShowListener(
                        owner = this@BaseDialog,
                        alertDialog = this
                    ))
                }

            // setupView runs once for each build, right after the card and dialog exist.
            setupView(cardView!!, alertDialog!!)
        }
        return alertDialog!!
    }

    override fun onInternetStatusChanged(internetStatus: InternetStatus) {

    }
    
    fun View.throttleClick(
        callback: () -> Unit
    ) = onClick(findBaseActivity()!!, 500, ThrottleMode.ThrottleFirst, true, callback)
    
    fun dismissIfShowing() {
        if(isShowing()) {
            dismiss()
        }
    }

    fun getBaseActivity(): BaseActivity<*>? = activity as? BaseActivity<*>
    val binding: VB get() = viewBinding
    /**
     * False when no dialog exists or the fragment is being removed.
     */
    fun isShowing(): Boolean {
        val dialog = dialog ?: return false
        return dialog.isShowing && !isRemoving
    }
    
    /**
     * Returns early if already visible. An unset hostFragmentManager or a failed commit is
     * swallowed, leaving the dialog unshown.
     */
    fun showSafely() {
        if(isShowing()) return

        Log.i(simpleClassName,"show")
        try {
            // Unlike the bottom sheet version, the removal is recorded on the back stack before
            // show.
            hostFragmentManager!!.beginTransaction().apply {
                remove(this@BaseDialog)
                addToBackStack(null)
            }.commit()
            show(hostFragmentManager!!, hashCode().toString())
        }
        catch (e: Exception) {
            // failures while showing are ignored
        }
    }

    /**
     * Example: with no fixed width, a shorter side of 1080 and a dpToPx result of 640, the ratio
     * gives 972; a tablet returns min(640, 972) = 640, and a phone returns 972.
     */
    fun calculateWidth(): Int {
        // có 2 kiểu width ,width fix cứng , và width dựa theo tỉ lệ của screen
        val maxWidthInPixel = requireActivity().dpToPx(maxWidthDp)
        val calcultedWidth = getFixedWidth() ?: (requireActivity().getScreenMinSide() * screenRatio).toInt()

        // kiểm tra xem screen có thuộc loại tablet hay không
        val isTablet = try {
            (requireContext().resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK) >=
                Configuration.SCREENLAYOUT_SIZE_LARGE
        } catch (e: Exception) {
            false
        }

        // nếu là tablet là lấy minimum của 2 giá trị ,ở mobile sẽ luôn luôn lấy giá trị tính toán bên trên, ở tablet thì lấy có thể là maxWidthImPixel
        return if(isTablet) min(maxWidthInPixel, calcultedWidth) else calcultedWidth
    }

    /**
     * The dialog is dismissed first, so the callback runs after onDismiss has been triggered.
     */
    fun callOnNegative() {
        Log.i(simpleClassName, "callOnNegative")
        dismiss()
        onNegativeCallback?.invoke()
    }

    fun callOnPositive() {
        Log.i(simpleClassName, "callOnPositive")
        dismiss()
        onPositiveCallback?.invoke()
    }

    /**
     * Requires the host activity to be a BaseActivity, or the !! throws.
     */
    fun loadImage(view: ImageView, res: Int) = getBaseActivity()!!.imageLoader.load(res = res, destinationView = view)

    /**
     * The URL is passed on as is, including null.
     */
    fun ImageView.loadImageUrl(url: String?) {
        getBaseActivity()!!
            .imageLoader
            .load(
                destinationView      = this,
                loadFromInternetUrl  = url
            )
    }

    override fun onDestroyView() {
        Log.i(simpleClassName,"onDestroyView")
        super.onDestroyView()
    }

    override fun onStart() {
        Log.i(simpleClassName,"onStart")
        super.onStart()

        // Applied on every start, which replaces the theme's window animation for full-screen
        // dialogs.
        if(isFullScreen()) dialog?.window?.setWindowAnimations(R.style.animation_fullscreen_dialog)
        // sau khi dialog được show , nếu dialog này là dialog cần full screen thì ta sẽ gán cho nó 1 style animation để thay đổi nó (replace data của animation cũ bằng mới).
    }

    override fun onPause() {
        Log.i(simpleClassName,"onPause")
        super.onPause()
    }

    override fun onResume() {
        Log.i(simpleClassName,"onResume")
        super.onResume()
    }

    override fun onStop() {
        Log.i(simpleClassName,"onStop")
        super.onStop()
    }

    override fun onDestroy() {
        Log.i(simpleClassName,"onDestroy")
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

    /**
     * Example: portrait with a hardware back key, 1080x2340 metrics and a visible frame top of 63
     * gives 2340 - 63 = 2277; without hardware keys it is simply getScreenMaxSide.
     */
    private fun getMaxHeight(): Int {
        val hasMenuKey = ViewConfiguration.get(requireActivity()).hasPermanentMenuKey()
        val hasBackKey = KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK)

        // thiết bị có phím cứng: dùng kích thước màn hình (portrait trừ đi status bar)
        val virtualKeyboardHeight = if(hasMenuKey || hasBackKey) {
            when(getOrientationType()) {
                Orientations.Portrait -> {
                    val displayHeight = requireContext().getDisplayMetrics().run {
                        max(heightPixels, widthPixels)
                    }
                    val statusBarHeight = requireActivity().run {
                        val rect = Rect()
                        window.decorView.getWindowVisibleDisplayFrame(rect)
                        rect.top
                    }
                    displayHeight - statusBarHeight
                }
                Orientations.Landscape -> {
                    // In landscape the shorter metric is the height, and no status bar is
                    // subtracted.
                    val displayHeight = requireContext().getDisplayMetrics().run {
                        min(heightPixels, widthPixels)
                    }
                    displayHeight
                }
            }
        }
        // thiết bị không có phím cứng: dùng cạnh màn hình theo hướng xoay
        else {
            when(getOrientationType()) {
                Orientations.Portrait -> requireContext().getScreenMaxSide()
                Orientations.Landscape -> requireContext().getScreenMinSide()
            }
        }

        return virtualKeyboardHeight
    }

    /**
     * Any orientation other than landscape, including undefined, is treated as portrait.
     */
    private fun getOrientationType() : Orientations {
        return when(resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            true -> Orientations.Landscape
            false -> Orientations.Portrait
        }
    }
}
