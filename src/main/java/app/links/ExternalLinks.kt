package app.links

import android.content.Context
import android.content.Intent
import app.feed.TagFilter
import app.ui.navigation.Navigation

/**
 * Targets of tapped auto-links: a tag opens its post list, a URL the in-app web screen, and any
 * other intent starts with the given transition.
 */
object ExternalLinks {

    fun openTag(context: Context, tag: String) {
        Navigation.navigator.openPostsPaging(context, TagFilter(tag.replace("#", "")), false)
    }

    fun openURL(context: Context, url: String) {
        Navigation.navigator.openLink(context, url)
    }

    fun startActivityWithAnim(context: Context, intent: Intent, enterAnim: Int, exitAnim: Int) {
        Navigation.navigator.startActivitySafely(context, intent, enterAnim, exitAnim)
    }
}
