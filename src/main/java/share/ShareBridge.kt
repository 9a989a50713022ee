/*
 * Builds one ACTION_SEND image intent, then either wraps it in a chooser or sends it to a single
 * package.
 */
package share

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.util.Log

/**
 * Shares an image through the system share sheet, or straight to one app when its package name is
 * given (for example LINE).
 */
object ShareBridge {

    fun shareImage(activity: Activity, uri: Uri, packageName: String?) {
        val intent = Intent(Intent.ACTION_SEND).apply {
            type = "image/*"
            putExtra(Intent.EXTRA_STREAM, uri)
            // Lets the receiving app read the content URI without holding a storage permission of
            // its own.
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
        try {
            if (packageName == null) {
                activity.startActivity(Intent.createChooser(intent, null))
            } else {
                activity.startActivity(intent.setPackage(packageName))
            }
        } catch (e: ActivityNotFoundException) {
            Log.d("ShareBridge", "no app to share with: $e")
        }
    }
}
