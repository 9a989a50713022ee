/*
 * Maps setting strings to All or Part; null or unknown strings give null.
 */
package app.model

enum class NotificationSetting(val value: String) {
    All("notif_all"),
    Part("notif_without_all_post");

    companion object {
        fun from(s: String?) = when (s) {
            All.value -> All
            Part.value -> Part
            else -> null
        }
    }
}
