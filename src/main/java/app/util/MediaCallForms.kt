/*
 * Two helpers: a video MIME check for a uri, and a forwarder to app.image.loadImageUrl.
 */
package app.util

import android.content.Context
import android.net.Uri
import android.webkit.MimeTypeMap
import android.widget.ImageView

/** True when the uri's MIME type (from the resolver, else from its file extension) is a video. */
fun isVideoUri(context: Context, uri: Uri): Boolean {
    // The resolver gives a type for content uris; for other schemes it returns null, and the file
    // extension is used instead.
    val type = context.contentResolver.getType(uri)
        ?: MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(uri.toString()))
    // A prefix test, so "video/mp4" is true; a null type, such as from an unknown extension, is
    // false.
    return type?.startsWith("video") == true
}

/** app.image.loadImageUrl under the import some adapters use. */
fun loadImageUrl(activity: app.callback2.BaseActivity<*>, imageView: ImageView?, url: String?) =
    app.image.loadImageUrl(activity, imageView, url)
