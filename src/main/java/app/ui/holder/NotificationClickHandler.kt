/*
 * Click callback for an announcement row. It passes the holder's current adapter position, the
 * notification source and the info to the holder's callback, and does nothing when the holder has
 * no position.
 */
package app.ui.holder

import com.obtefen.police.mvvm.model.data.notification.NotificationInfo
import app.model.NotificationType

class NotificationClickHandler(
    private val holder: AnnouncementViewHolder,
    private val source: NotificationType,
    private val info: NotificationInfo
) :
    Function0<Unit> {
    override fun invoke() {
        holder.adapterPositionOrNull.also { position ->
            if (position == null)
                return@also
            holder.callback.onNotificationClick(
                position,
                source,
                info
            )
        }

    }
}
