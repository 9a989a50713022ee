package com.obtefen.desla.notification

import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import android.graphics.BitmapFactory
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.obtefen.police.R
import d0.q
import d0.r_2
import d0.x_2
import app.dating.DatingRepository
import app.notify.NotificationChannelConfig
import koin.KoinComponent
import org.koin.core.component.inject

/**
 * Posts one refresh notification per run and always returns success, so WorkManager never retries
 * it.
 */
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
        // Apps targeting Android 12 or later must state mutability, hence FLAG_IMMUTABLE.
        val pendingIntent: PendingIntent? =
            PendingIntent.getActivity(context, 0, launchIntent, PendingIntent.FLAG_IMMUTABLE)

        val nc = notificationSettings

        val titleRes = R.string.dating_refresh_notification_title
        val title = context.getString(titleRes)

        val textRes = R.string.dating_refresh_notification_content
        val text = context.getString(textRes)

        // The channel is created lazily on first use
        if (nc.channel == null) {
            // Must run before posting, because Android 8+ does not show a notification whose
            // channel does not exist.
            nc.createChannel()
        }

        // Seconds since epoch, e.g. 1_700_000_000_123 ms gives 1_700_000_000. Two runs in the same
        // second share an id, so the later replaces the earlier.
        val notificationId = (System.currentTimeMillis() / 1000).toInt()

        val builder = r_2(nc.context, nc.channelId)
        builder.s.defaults = Notification.DEFAULT_ALL
        builder.s.flags = builder.s.flags or Notification.FLAG_SHOW_LIGHTS
        builder.c(true)
        builder.j = 2
        builder.d(BitmapFactory.decodeResource(nc.context.resources, nc.largeIcon))
        builder.s.icon = nc.smallIcon
        builder.e = r_2.b(title)
        builder.f = r_2.b(text)
        val style = q()
        style.b = r_2.b(text)
        builder.e(style)
        pendingIntent?.let {
            builder.g = it
        }
        val notification = builder.a()

        val notificationManager = x_2(nc.context)

        val extras = notification.extras
        // With this extra set, the notification goes out through the queued task and any copy with
        // the same id is cancelled.
        if (extras != null && extras.getBoolean("android.support.useSideChannel")) {
            val task = x_2.c_2(
                nc.context.packageName,
                notificationId,
                notification
            )
            synchronized(
                x_2.e
            ) {
                // Created once under the x_2.e lock, so concurrent callers share one instance.
                if (x_2.f == null) {
                    x_2.f = x_2.e_2(nc.context.applicationContext)
                }
                x_2.f.v.obtainMessage(0, task)
                    .sendToTarget()
            }
            notificationManager.a.cancel(
                null,
                notificationId
            )
        } else {
            notificationManager.a.notify(
                null,
                notificationId,
                notification
            )
        }
        return Result.success()
    }
}
