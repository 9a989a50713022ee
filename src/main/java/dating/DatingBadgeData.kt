/*
 * Holds badge flags and counts for dating cards and chats.
 */
package dating

data class DatingBadgeData(
    val hasCards: Boolean,
    val hasMessages: Boolean,
    val cardCount: Int,
    val chatCount: Int
)
