/*
 * open passes context and url unchanged to WebActivity.start.
 */
package app.web

import android.content.Context
import web.WebActivity

/**
 * Opens a web page inside the app, like [WebActivity].
 */
object WebBrowser {
    fun open(context: Context, url: String?) = WebActivity.start(context, url)
}
