/*
 * Reports a notification tap with the holder's adapter position and a null second argument, and
 * does nothing when the position is null. The listener must be non-null, or !! throws.
 */
package app.ui.holder

import com.obtefen.police.mvvm.model.data.notification.NotificationInfo

class NotificationClickAction2(val holder: UnknownNotificationHolder, val info: NotificationInfo) : () -> Unit {

    override fun invoke() {
        val position = holder.adapterPositionOrNull ?: return
        holder.listener!!.onNotificationClick(position, null, info)
    }
}
