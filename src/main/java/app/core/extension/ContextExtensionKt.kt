/*
 * Context helpers for checking connectivity, copying a Uri's content into a file, reading assets,
 * measuring the screen, converting dp, finding a file extension and copying text to the clipboard.
 * isNetworkConnected relies on the numeric codes from getNetworkType, where 0 means no known
 * transport. getDisplayMetrics stores its first result in the top-level cachedDisplayMetrics, so
 * that value is shared by every later call in the process.
 */
package app.core.extension

import android.content.ClipData
import android.content.ClipboardManager
import android.content.ContentResolver
import android.content.Context
import android.content.ContextWrapper
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Build
import android.util.DisplayMetrics
import android.view.WindowManager
import android.webkit.MimeTypeMap
import android.widget.Toast
import java.io.File
import java.io.FileOutputStream

fun Context.isNetworkConnected(): Boolean {
    val connectivityManager = this.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    // Connected means there is an active network and getNetworkType recognizes its transport; a
    // network that is not cellular, Wi-Fi or Ethernet, such as a Bluetooth link, counts as not
    // connected.
    return if (connectivityManager.activeNetwork != null && getNetworkType(connectivityManager.activeNetwork!!) != 0) {
        true
    } else false
}

fun Context.getNetworkType(network: Network): Int {
    val connectivityManager = this.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    // Codes: 1 is Wi-Fi, 2 is cellular and 3 is Ethernet; 0 covers any other transport and the
    // case where no information is available.
    var result = 0
    if (sdkVersion >= Build.VERSION_CODES.Q) {
        val networkCapabilities = connectivityManager.getNetworkCapabilities(network)
        if (networkCapabilities != null) {
            // Cellular is tested first, so a network that reports both cellular and Wi-Fi
            // transports yields 2.
            result = if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                2
            } else if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                1
            } else if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) {
                3
            } else {
                0
            }
        }
    } else {
        // Below Android Q the active network's info is read, and the network parameter is not
        // consulted.
        val activeNetworkInfo = connectivityManager.activeNetworkInfo
        if (activeNetworkInfo != null) {
            @Suppress("DEPRECATION")
            result = when (activeNetworkInfo.type) {
                ConnectivityManager.TYPE_WIFI -> {
                    1
                }
                ConnectivityManager.TYPE_MOBILE -> {
                    2
                }
                ConnectivityManager.TYPE_ETHERNET -> {
                    3
                }
                else -> {
                    0
                }
            }
        }
    }
    return result
}

fun Context.copyUriToFile(uri: Uri, file: File) {
    // When the resolver returns no stream, nothing is written and file is left as it was;
    // otherwise file is truncated and overwritten.
    contentResolver.openInputStream(uri)?.use { input ->
        FileOutputStream(file).use { output ->
            val buf = ByteArray(4096)
            var len: Int
            // read returns -1 at the end of the stream, which ends the loop; a read of 0 bytes
            // writes nothing and the loop continues.
            while (input.read(buf).also { len = it } >= 0) {
                output.write(buf, 0, len)
            }
            output.flush()
        }
    }
}

fun Context.showToast(duration: Int, msg: String) {
    Toast.makeText(this, msg, duration).show()
}

fun Context.readAssetText(fileName: String): String {
    // assets.open throws an IOException when fileName does not exist in the app's assets.
    val input = assets.open(fileName)
    return input.bufferedReader(Charsets.UTF_8).use { reader ->
        reader.readText()
    }
}

fun Context.getDisplayMetrics(context: Context = this): DisplayMetrics {
    // Once a value is cached, later calls return that first result even when a different context
    // is passed or the screen rotates.
    if (cachedDisplayMetrics != null) {
        return cachedDisplayMetrics!!
    }

    val displayMetrics = DisplayMetrics()
    val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
    // Real metrics cover the whole display, including the areas taken by the system bars.
    windowManager.defaultDisplay.getRealMetrics(displayMetrics)
    cachedDisplayMetrics = displayMetrics
    return displayMetrics
}

fun Context.dpToPx(dp: Int): Int {
    val density = resources.displayMetrics.density
    // The product is truncated, not rounded: 10 dp at density 2.75 gives 27.5, which is returned
    // as 27.
    return (dp.toFloat() * density).toInt()
}

var cachedDisplayMetrics: DisplayMetrics? = null

fun Context.getScreenMinSide(context: Context = this): Int {
    // These are the current configuration's pixel sizes, so a 1080 by 2340 screen gives 1080 in
    // either orientation.
    return Math.min(
        context.resources.displayMetrics.heightPixels,
        context.resources.displayMetrics.widthPixels
    )
}

fun Context.getScreenMaxSide(context: Context = this): Int {
    return Math.max(
        context.resources.displayMetrics.heightPixels,
        context.resources.displayMetrics.widthPixels
    )
}

fun Context.getFileExtension(uri: Uri): String {
    var result_extension = ""
    when (uri.scheme) {
        ContentResolver.SCHEME_CONTENT -> {
            try {
                contentResolver.query(uri, null, null, null, null)
                    ?.run {
                        val mime = MimeTypeMap.getSingleton()
                        this.apply {
                            // For content Uris the extension comes from the provider's MIME type,
                            // so image/jpeg maps to jpg; an empty cursor, an unknown type or any
                            // exception leaves an empty string.
                            result_extension = if (moveToFirst()) {
                                mime.getExtensionFromMimeType(contentResolver.getType(uri)) ?: ""
                            } else {
                                ""
                            }
                            close()
                        }
                    }
            } catch (ignored: Exception) { }
        }
        ContentResolver.SCHEME_FILE -> {
            val path = uri.path!!
            val f = File(path)
            // File Uris take the text after the last dot of the name: photo.tar.gz gives gz, and a
            // name with no dot gives an empty string; any other scheme also returns an empty
            // string.
            result_extension = f.name.substringAfterLast('.', "")
        }
    }
    return result_extension
}

fun ContextWrapper.copyToClipboard(text: String) {
    val clipboard = this.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    // The clip carries no label, only the plain text.
    val clip: ClipData = ClipData.newPlainText(null, text)
    clipboard.setPrimaryClip(clip)
}
