// Stands in for Firebase Cloud Messaging's RemoteMessage (com.google.firebase:firebase-messaging),
// which is not served here: a received push, its data pairs and its optional notification part.
// As on a device, a message is built from one data map (RemoteMessage.Builder); the SDK's
// "gcm.notification.*" keys in it make the notification part, the other keys are its data.
package com.google.firebase.messaging

import org.json.JSONArray

class RemoteMessage(
    val data: Map<String, String> = emptyMap(),
    val notification: Notification? = null,
) {
    class Notification(
        val body: String? = null,
        val bodyLocalizationKey: String? = null,
        val bodyLocalizationArgs: Array<String>? = null,
    )

    class Builder(@Suppress("UNUSED_PARAMETER") to: String) {
        private val map = LinkedHashMap<String, String>()

        fun setData(data: Map<String, String>): Builder = apply { map.clear(); map.putAll(data) }

        fun addData(key: String, value: String?): Builder = apply { if (value == null) map.remove(key) else map[key] = value }

        fun build(): RemoteMessage {
            val (notificationKeys, data) = map.entries.partition { it.key.startsWith(NOTIFICATION_PREFIX) }
            val part = notificationKeys.associate { it.key.removePrefix(NOTIFICATION_PREFIX) to it.value }
            // Only the body and its localisation keys are read; the SDK's notification also
            // carries the title, icon and other keys, which this stub drops.
            val notification = if (part.isEmpty()) null else Notification(
                part["body"],
                part["body_loc_key"],
                part["body_loc_args"]?.let { args -> JSONArray(args).let { a -> Array(a.length()) { a.getString(it) } } },
            )
            return RemoteMessage(data.associate { it.key to it.value }, notification)
        }
    }

    private companion object {
        const val NOTIFICATION_PREFIX = "gcm.notification."
    }
}
