package app.core.extension

import android.app.Activity
import androidx.core.view.WindowCompat

/**
 * setStatusBarStyle under the parameter names some screens use; each "light"/"dark tint"/"dark
 * font" flag means dark icons on a light bar. With includeLayoutStatusBar the layout also draws
 * behind the system bars.
 */
fun Activity.setStatusBarStyle(
    statusBarColor: Int,
    includeLayoutStatusBar: Boolean? = null,
    navigationBarColor: Int,
    isNavigationBarLight: Boolean? = null,
    isStatusBarLight: Boolean? = null,
    darkStatusBarTint: Boolean? = null,
    darkNavigationBarTint: Boolean? = null,
    statusBarDarkFont: Boolean? = null,
    navigationBarLightIcon: Boolean? = null,
) {
    setStatusBarStyle(
        statusBarColor,
        isStatusBarLight ?: darkStatusBarTint ?: statusBarDarkFont ?: false,
        navigationBarColor,
        isNavigationBarLight ?: darkNavigationBarTint ?: navigationBarLightIcon ?: false
    )
    if (includeLayoutStatusBar == true) WindowCompat.setDecorFitsSystemWindows(window, false)
}

/** The call form with the activity passed first. */
fun setStatusBarStyle(activity: Activity, statusBarColor: Int, useDarkIcons: Boolean, backgroundColor: Int, useDarkBackground: Boolean) =
    activity.setStatusBarStyle(statusBarColor, useDarkIcons, backgroundColor, useDarkBackground)
