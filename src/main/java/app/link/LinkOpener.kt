package app.link

import android.content.Context
import android.content.Intent
import android.net.Uri
import app.ui.navigation.Navigation

/**
 * Opens a link outside the app (browser, store or the app that owns the link, such as LINE). A null
 * or blank link opens nothing.
 */
object LinkOpener {

    fun open(context: Context, url: String?) {
        if (url.isNullOrBlank()) return
        Navigation.navigator.startActivitySafely(context, Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }

    fun openUrl(context: Context, url: String?) = open(context, url)

    fun openLink(context: Context, url: String?) = open(context, url)

    fun openStickerLineStore(context: Context, url: String?) = open(context, url)
}
