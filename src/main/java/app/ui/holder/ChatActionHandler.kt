/*
 * Handles a tapped auto-link by choosing an action from the link's rule. Hashtags open a tag
 * through ExternalLinks, EmailAutoLinkRule items open the dialer, and EmailRule items open as a
 * URL. CustomLinkRule items open a paged post list filtered by the link text. Every branch uses
 * the holder's callbackHost as the Context and dereferences it with !!, so it must be set before
 * any link is tapped or the tap throws.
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

class ChatActionHandler(private val holder: PostInfoViewHolder) : (AutoLinkItem) -> Unit {
    override fun invoke(item: AutoLinkItem) {
        when (item.mode) {
            HashtagRule -> ExternalLinks.openTag(holder.callbackHost!!, item.originalText)
            EmailAutoLinkRule -> {
                // Opens the dialer with the number when an app can handle it
                val context: Context = holder.callbackHost!!
                val number = item.originalText
                val intent = Intent(Intent.ACTION_DIAL)
                // The link text goes into the tel: URI unchanged.
                intent.data = Uri.parse("tel:$number")
                // If no installed activity handles ACTION_DIAL, the tap is skipped silently
                // instead of throwing ActivityNotFoundException.
                if (intent.resolveActivity(context.packageManager) != null) {
                    ExternalLinks.startActivityWithAnim(
                        context,
                        intent,
                        R.anim.anim_right_slide_in,
                        R.anim.anim_right_slide_out
                    )
                }
            }
            EmailRule -> ExternalLinks.openURL(holder.callbackHost!!, item.originalText)
            is CustomLinkRule -> {
                // Every # is removed from the text, so "#news" becomes the filter "news" and "a#b"
                // becomes "ab".
                Navigation.navigator.openPostsPaging(
                    holder.callbackHost!!,
                    TagFilter(item.originalText.replace("#", "")),
                    false
                )
            }
        }
    }
}
