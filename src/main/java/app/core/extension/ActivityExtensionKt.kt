/*
 * Extension functions that an activity calls to show or hide the soft keyboard, close itself with
 * a chosen pair of transition animations, register a multi-item photo or video picker, and set the
 * colors and icon contrast of the status and navigation bars. Each one works only on the
 * receiver's own window or system services and keeps no state between calls. The finish helpers
 * call finish first and then overridePendingTransition, so the animation pair applies to the
 * transition that finish starts.
 */
package app.core.extension

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import app.callback2.BaseActivity
import androidx.activity.result.ActivityResultCallback
import com.obtefen.police.R
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsControllerCompat

fun BaseActivity<*>.hideKeyboard() {
    val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    // Hiding needs the focused view's window token; when nothing has focus there is no token, so
    // the function returns without touching the keyboard.
    val view: View = currentFocus ?: return
    imm.hideSoftInputFromWindow(view.windowToken, 0)
}

/**
 * Finishes the current activity with a slide bottom animation.
 */
fun Activity.finishSlideBottom() {
    finish()
    overridePendingTransition(
        R.anim.anim_bottom_slide_in,
        R.anim.anim_bottom_slide_out)
}

/**
 * Finishes the current activity with a fade animation.
 */
fun Activity.finishFade() {
    finish()
    overridePendingTransition(
        android.R.anim.fade_in,
        android.R.anim.fade_out
    )
}

/**
 * Finishes the current activity with a slide right animation.
 */
fun Activity.finishSlideRight() {
    finish()
    overridePendingTransition(
        R.anim.anim_right_slide_in,
        R.anim.anim_right_slide_out)
}

/**
 * Like the other finish helpers, but the activity revealed underneath uses anim_nothing while this
 * one slides out to the right.
 */
fun Activity.finishWithoutEnterAnimation() {
    finish()
    overridePendingTransition(
        R.anim.anim_nothing,
        R.anim.anim_right_slide_out
    )
}

/**
 * Registers an activity result callback.
 * @param action The action to perform when the activity result is received.
 * @return The registered ActivityResultLauncher.
 */
fun ComponentActivity.registerActivityResult(
    action: (List<Uri>) -> Unit
): ActivityResultLauncher<PickVisualMediaRequest> {
    val contract = ActivityResultContracts.PickMultipleVisualMedia()

    // The picker delivers the chosen items as a list, which is empty when the user picks nothing,
    // and the callback forwards that list to action unchanged.
    val resultCallback = ActivityResultCallback<List<Uri>> { action(it) }

    // Registration must happen before the activity reaches the started state, or the Activity
    // Result API throws; callers start the picker by launching the returned launcher with a
    // PickVisualMediaRequest.
    return registerForActivityResult(contract, resultCallback)
}

fun app.ui.BaseActivity<*>.showKeyboard(text: EditText) {
    // Focus is requested first because showSoftInput works on the view that currently holds input
    // focus.
    text.requestFocus()
    val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.showSoftInput(text, InputMethodManager.SHOW_IMPLICIT)
}

fun Activity.setTransparentStatusBar() {
    val view = window.decorView

    val windowInsetsController = if (Build.VERSION.SDK_INT >= 30) {
        WindowInsetsControllerCompat(window, view)
    } else {
        WindowInsetsControllerCompat(window, view)
    }

    // With decor fitting on, content is laid out below the system bars instead of behind them, so
    // the bar colors set here show as solid bars.
    WindowCompat.setDecorFitsSystemWindows(window, true)
    // Light appearance switches the bar icons to dark so they stay visible on the white
    // backgrounds set below.
    windowInsetsController.isAppearanceLightStatusBars = (true)
    windowInsetsController.isAppearanceLightNavigationBars = (true)

    window.statusBarColor = Color.WHITE
    window.navigationBarColor = Color.WHITE
}

fun Activity.setStatusBarStyle(statusBarColor: Int, statusBarLight: Boolean, navigationBarColor: Int, navigationBarLight: Boolean) {
    val view = window.decorView

    val windowInsetsController = if (Build.VERSION.SDK_INT >= 30) {
        WindowInsetsControllerCompat(window, view)
    } else {
        WindowInsetsControllerCompat(window, view)
    }

    WindowCompat.setDecorFitsSystemWindows(window, true)
    // The light flags should suit the colors passed in: true gives dark icons, which read well on
    // a light color such as Color.WHITE.
    windowInsetsController.isAppearanceLightStatusBars = (statusBarLight)
    windowInsetsController.isAppearanceLightNavigationBars = (navigationBarLight)
    window.statusBarColor = statusBarColor
    window.navigationBarColor = navigationBarColor
}
