package dating2

import android.content.Context
import com.obtefen.police.R

/**
 * Names the notification kinds, each identified both by a numeric type and by a string value.
 * Either key can be parsed back with a from overload, and getContent builds the message text from
 * the kind's string resource and optional parameters.
 */
enum class NotificationType(
    val type: Int,
    val value: String,
) {
    DESLA_READ_CHAT(
        type = 10,
        value = "desla_read_chat",
    ),
    DESLA_NEW_MESSAGE(
        type = 11,
        value = "desla_new_message",
    ),
    DESLA_NEW_FEEL(
        type = 12,
        value = "desla_new_feel",
    ),
    DESLA_MATCH_USER(
        type = 13,
        value = "desla_match_user",
    ),
    ;

    companion object {
        /**
         * Integer lookup, returning null for null or any number outside 10 to 13; for example 12
         * gives DESLA_NEW_FEEL.
         */
        fun from(integer: Int?): NotificationType? {
            return when (integer) {
                DESLA_READ_CHAT.type -> DESLA_READ_CHAT
                DESLA_NEW_MESSAGE.type -> DESLA_NEW_MESSAGE
                DESLA_NEW_FEEL.type -> DESLA_NEW_FEEL
                DESLA_MATCH_USER.type -> DESLA_MATCH_USER
                else -> null
            }
        }

        /**
         * String lookup on value; an exact match is required, and null or unknown text returns
         * null.
         */
        fun from(string: String?): NotificationType? {
            return when (string) {
                DESLA_READ_CHAT.value -> DESLA_READ_CHAT
                DESLA_NEW_MESSAGE.value -> DESLA_NEW_MESSAGE
                DESLA_NEW_FEEL.value -> DESLA_NEW_FEEL
                DESLA_MATCH_USER.value -> DESLA_MATCH_USER
                else -> null
            }
        }
    }

    /**
     * Each branch loads its own string resource and passes params, in order, as the format
     * arguments, so the first element fills the first placeholder. Null params is treated as an
     * empty argument list.
     */
    fun getContent(
        context: Context,
        params: List<String>? = null,
    ): String {
        return when (this) {
            DESLA_READ_CHAT ->
                context.getString(R.string.desla_read_chat).format(
                    *(params?.toTypedArray()
                        ?: arrayOf()),
                )
            DESLA_NEW_MESSAGE ->
                context.getString(R.string.desla_new_message).format(
                    *(params?.toTypedArray()
                        ?: arrayOf()),
                )
            DESLA_NEW_FEEL ->
                context.getString(R.string.desla_new_feel).format(
                    *(params?.toTypedArray()
                        ?: arrayOf()),
                )
            DESLA_MATCH_USER ->
                context.getString(R.string.desla_match_user).format(
                    *(params?.toTypedArray()
                        ?: arrayOf()),
                )
        }
    }
}
