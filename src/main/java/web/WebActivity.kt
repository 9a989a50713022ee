/*
 * A null or blank URL opens nothing; any other URL goes to the app's navigator unchanged.
 */
package web

import android.content.Context
import app.ui.navigation.Navigation

/**
 * Shows a web page (terms of use and similar) inside the app, in the custom-tab screen.
 */
object WebActivity {
    fun start(context: Context, url: String?) {
        if (url.isNullOrBlank()) return
        Navigation.navigator.openLink(context, url)
    }
}
