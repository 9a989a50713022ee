/*
 * Each rule carries its mode name, and toString returns that name, so a rule prints as its mode.
 * The fixed rules are singletons; the custom rule is a class because each instance holds its own
 * regex.
 */
package app.ui.autolink

/**
 * A kind of link AutoLinkTextView finds in its text (the library's Mode); AutoLinkItem.mode tells
 * which rule a tapped link matched.
 */
abstract class AutoLinkRule(val modeName: String) {
    override fun toString(): String = modeName
}

object HashtagRule : AutoLinkRule("Hashtag")

/** Phone numbers; a tap opens the dialer. */
object EmailAutoLinkRule : AutoLinkRule("Phone")

/** Web addresses. */
object EmailRule : AutoLinkRule("Url")

/** Text matching the given regex. */
class CustomLinkRule(val regex: String) : AutoLinkRule("Custom")
