/*
 * Prefixes a handle with an at sign, so "alice" becomes "@alice".
 */
package dating.chat

object MentionFormatter : (String) -> String {
    override fun invoke(mentionHandle: String): String = "@$mentionHandle"
}
