/*
 * Supplies the notification channel's name and id from string resources, which follow the app's
 * locale, and exposes the large and small icon resources used for notifications.
 */
package app.notify

import android.app.Application
import channel.BaseChannelConfig
import com.obtefen.police.R

class NotificationChannelConfig(context: Application) :
    BaseChannelConfig(context) {
    /**
     * These are resource ids, not bitmaps; callers resolve them when building a notification.
     */
    val largeIcon: Int = R.mipmap.desla_logo
    val smallIcon: Int = R.drawable.icon_notification_small_icon
    override val channelName = context.getString(R.string.notification_channel_name)
    override val channelId = context.getString(R.string.notification_channel_id)
}
