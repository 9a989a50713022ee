package com.obtefen.desla.notification

import androidx.core.app.NotificationChannelCompat
import androidx.core.app.NotificationManagerCompat
import channel.BaseChannelConfig

/** The config's notification channel as the system holds it; null until it is created. */
val BaseChannelConfig.channel get() = NotificationManagerCompat.from(context).getNotificationChannelCompat(channelId)

/** Registers the config's channel (id and shown name) with the system, at high importance. */
fun BaseChannelConfig.createChannel() = NotificationManagerCompat.from(context).createNotificationChannel(
    NotificationChannelCompat.Builder(channelId, NotificationManagerCompat.IMPORTANCE_HIGH).setName(channelName).build()
)
