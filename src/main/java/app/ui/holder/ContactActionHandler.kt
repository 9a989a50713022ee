/*
 * Routes a tapped auto-link to an action chosen by its rule. Tags and URLs go through the external
 * link helpers. Custom rules open a paged post list filtered by the link text. The email-auto-link
 * rule opens the dialer. Modes that match no branch do nothing. Every branch asserts that the
 * holder's callback host is non-null, so a tap before it is set throws.
 */
package app.ui.holder

import android.content.Context
import android.content.Intent
import android.net.Uri
import app.feed.TagFilter
import app.links.ExternalLinks
import app.ui.autolink.AutoLinkItem
import app.ui.autolink.CustomLinkRule
import app.ui.autolink.EmailAutoLinkRule
import app.ui.autolink.EmailRule
import app.ui.autolink.HashtagRule
import app.ui.navigation.Navigation
import com.obtefen.police.R

class ContactActionHandler(private val owner: CommentViewHolder) : (AutoLinkItem) -> Unit {
    override fun invoke(it: AutoLinkItem) {
        val mode = it.mode
        val text = it.originalText

        when (mode) {
            HashtagRule -> ExternalLinks.openTag(owner.callbackHost!!, text)
            EmailAutoLinkRule -> openDialer(text)
            EmailRule -> ExternalLinks.openURL(owner.callbackHost!!, text)
            is CustomLinkRule -> {
                // Every '#' is removed, not only a leading one, so "#kot#lin" becomes the filter
                // "kotlin".
                Navigation.navigator.openPostsPaging(owner.callbackHost!!, TagFilter(text.replace("#", "")), false)
            }
        }
    }

    // Opens the dialer with the number, only if an app can handle it
    private fun openDialer(text: String) {
        val context: Context = owner.callbackHost!!
        Intent(Intent.ACTION_DIAL).apply {
            data = Uri.parse("tel:$text")
        }.apply {
            // When no activity can take the dial intent, the tap has no effect and no start is
            // attempted.
            if (this.resolveActivity(context.packageManager) == null) {
                return
            }
            ExternalLinks.startActivityWithAnim(
                context,
                this,
                R.anim.anim_right_slide_in,
                R.anim.anim_right_slide_out
            )
        }
    }
}
