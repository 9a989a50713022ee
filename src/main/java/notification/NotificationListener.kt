/*
 * Implementers must handle row clicks and user avatar taps; loadOfficialAvatar has a default body
 * and can be left out.
 */
package notification

import android.widget.ImageView
import app.model.NotificationType
import com.obtefen.police.mvvm.model.data.notification.NotificationInfo

/**
 * Click callback of the notification rows; type is null for rows of an unknown kind.
 */
interface NotificationListener {
    /**
     * Implementers must cope with a null type alongside the row's position and info.
     */
    fun onNotificationClick(position: Int, type: NotificationType?, info: NotificationInfo)

    /** The user avatar of a row was tapped. */
    fun loadAvatar(imageView: ImageView, info: NotificationInfo)

    /** The official avatar of an announcement row was tapped; it opens nothing by default. */
    fun loadOfficialAvatar(imageView: ImageView, info: NotificationInfo) {}
}
