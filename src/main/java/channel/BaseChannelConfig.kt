/*
 * Each notifier subclass supplies a channel id and a display name, and keeps the Application it
 * needs to create the channel.
 */
package channel

import android.app.Application

/**
 * The notification channel a notifier posts to: its application context, id and shown name.
 */
abstract class BaseChannelConfig(val context: Application) {
    abstract val channelName: String
    abstract val channelId: String
}
