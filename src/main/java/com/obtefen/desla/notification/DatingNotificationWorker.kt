/*
 * WorkManager job that posts one refresh notification which, when tapped, opens the launch
 * activity of the package named by the injected DatingRepository product. Both dependencies are
 * resolved from Koin lazily, on first access inside doWork. The method then builds a PendingIntent
 * and loads the title and text strings. It makes sure the channel exists before building the
 * notification, posts it and reports success.
 */
package com.obtefen.desla.notification

import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import android.graphics.BitmapFactory
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.obtefen.police.R
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import app.dating.DatingRepository
import app.notify.NotificationChannelConfig
import koin.KoinComponent
import org.koin.core.component.inject

class DatingNotificationWorker(
    val context: Context,
    params: WorkerParameters,
) : Worker(context, params), KoinComponent {

    private val notificationSettings by inject<NotificationChannelConfig>()
    private val profileLazy by inject<DatingRepository>()

    override fun doWork(): Result {
        val packageManager = context.packageManager
        val packageName = profileLazy.product.packageName
        val launchIntent = packageManager.getLaunchIntentForPackage(packageName)
        // FLAG_IMMUTABLE is required for PendingIntents on Android 12 and later, and with request
        // code 0 a later run gets back the existing PendingIntent for an equal intent.
        val pendingIntent: PendingIntent? =
            PendingIntent.getActivity(context, 0, launchIntent, PendingIntent.FLAG_IMMUTABLE)

        val nc = notificationSettings

        val titleRes = R.string.dating_refresh_notification_title
        val title = context.getString(titleRes)

        val textRes = R.string.dating_refresh_notification_content
        val text = context.getString(textRes)

        // The channel is created lazily on first use
        if (nc.channel == null) {
            nc.createChannel()
        }

        // Epoch seconds truncated to Int, so a run in a later second gets a new id and stacks,
        // while two runs in the same second share an id and the second replaces the first.
        val notificationId = (System.currentTimeMillis() / 1000).toInt()

        val builder = NotificationCompat.Builder(nc.context, nc.channelId)
        builder.setDefaults(Notification.DEFAULT_ALL)
        builder.setAutoCancel(true)
        builder.priority = NotificationCompat.PRIORITY_MAX
        builder.setLargeIcon(BitmapFactory.decodeResource(nc.context.resources, nc.largeIcon))
        builder.setSmallIcon(nc.smallIcon)
        builder.setContentTitle(title)
        builder.setContentText(text)
        val style = NotificationCompat.BigTextStyle()
        style.bigText(text)
        builder.setStyle(style)
        pendingIntent?.let {
            builder.setContentIntent(it)
        }
        val notification = builder.build()
        notification.flags = notification.flags or Notification.FLAG_SHOW_LIGHTS

        NotificationManagerCompat.from(nc.context).notify(notificationId, notification)
        return Result.success()
    }
}
