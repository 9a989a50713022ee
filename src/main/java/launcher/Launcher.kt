/*
 * Resolves the launch intent through the package manager.
 */
package launcher

import android.content.Context
import android.content.Intent

/**
 * Starts the installed app named by key (its package name); nothing happens when it is not installed.
 */
object Launcher {
    fun launch(context: Context, key: String) {
        val intent = context.packageManager.getLaunchIntentForPackage(key) ?: return
        // NEW_TASK lets the launch work from a context that is not an activity.
        context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
