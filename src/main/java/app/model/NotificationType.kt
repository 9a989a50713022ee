/*
 * Identifies notification kinds by both a string value and an integer type, and builds the text
 * shown for each. The two from overloads cover different subsets. The string one knows READ_CHAT
 * and NEW_MESSAGE but not OFFICIAL, FRIEND_JOIN, NEW_EVENT or PLAIN_TEXT, while the integer one is
 * the reverse, so a kind found by one overload may be null in the other. getContent formats a
 * string resource with the caller's arguments.
 */
package app.model

import android.content.Context
import com.obtefen.police.R
import kotlin.collections.firstOrNull

enum class NotificationType(val type: Int, val value: String) {
    READ_CHAT(-2, "read_chat"),
    NEW_MESSAGE(-1, "new_message"),
    OFFICIAL(0, "official"),
    FRIEND_JOIN(1, "friend_join"),
    POST_REPLY(2, "post_reply"),
    NEW_POST(3, "new_post"),
    SUPER_LIKE(4, "super_like"),
    NEW_EVENT(5, "new_event"),
    PASS_USER(6, "pass_user"),
    REJECT_USER(7, "reject_user"),
    PLAIN_TEXT(8, "plain_text"),
    COMMENT_UPVOTED(9, "comment_upvoted");

    companion object {
        fun from(value: String?) = when (value) {
            READ_CHAT.value -> READ_CHAT
            NEW_MESSAGE.value -> NEW_MESSAGE
            POST_REPLY.value -> POST_REPLY
            NEW_POST.value -> NEW_POST
            SUPER_LIKE.value -> SUPER_LIKE
            PASS_USER.value -> PASS_USER
            REJECT_USER.value -> REJECT_USER
            COMMENT_UPVOTED.value -> COMMENT_UPVOTED
            else -> null
        }

        /**
         * The negative types -2 and -1 are not matched here, so READ_CHAT and NEW_MESSAGE give
         * null.
         */
        fun from(type: Int?) = when (type) {
            OFFICIAL.type -> OFFICIAL
            FRIEND_JOIN.type -> FRIEND_JOIN
            POST_REPLY.type -> POST_REPLY
            NEW_POST.type -> NEW_POST
            SUPER_LIKE.type -> SUPER_LIKE
            NEW_EVENT.type -> NEW_EVENT
            PASS_USER.type -> PASS_USER
            REJECT_USER.type -> REJECT_USER
            PLAIN_TEXT.type -> PLAIN_TEXT
            COMMENT_UPVOTED.type -> COMMENT_UPVOTED
            else -> null
        }
    }

    /**
     * Each list entry fills one format placeholder in order. A null list becomes no arguments, and
     * String.format throws if the resource then has placeholders. READ_CHAT and NEW_EVENT reach
     * the else branch and give empty text.
     */
    fun getContent(context: Context, list: List<String>? = null): String {
        return when (this) {
            NEW_MESSAGE ->
                String.format(
                    context.getString(R.string.new_message),
                    *(list ?: emptyList()).toTypedArray()
                )

            OFFICIAL -> context.getString(R.string.official)
            FRIEND_JOIN -> String.format(
                context.getString(R.string.friend_join),
                *(list ?: emptyList()).toTypedArray()
            )

            POST_REPLY -> String.format(
                context.getString(R.string.post_reply),
                *(list ?: emptyList()).toTypedArray()
            )

            NEW_POST -> String.format(
                context.getString(R.string.new_post),
                *(list ?: emptyList()).toTypedArray()
            )

            SUPER_LIKE -> {
                String.format(
                    context.getString(R.string.super_like),
                    *(list ?: emptyList()).toTypedArray()
                )
            }

            PASS_USER -> context.getString(R.string.pass_user)
            REJECT_USER -> context.getString(R.string.reject_user)
            // PLAIN_TEXT uses the first list entry as the text itself, or an empty string if list
            // is null or empty.
            PLAIN_TEXT -> list?.firstOrNull() ?: ""
            COMMENT_UPVOTED -> String.format(
                context.getString(R.string.comment_upvoted),
                *(list ?: emptyList()).toTypedArray()
            )

            else -> ""
        }
    }
}
