/*
 * Reports a notification row click to the listener with the holder's adapter position, type and
 * data.
 */
package app.ui.holder

import app.model.NotificationType
import com.obtefen.police.mvvm.model.data.notification.NotificationInfo

internal class NotificationClickAction(
   private val holder: NotificationViewHolder,
   private val type: NotificationType,
   private val info: NotificationInfo
) : () -> Unit {

   override fun invoke() {
      // The click is dropped when adapterPositionOrNull is null.
      holder.adapterPositionOrNull?.let { holder.listener.onNotificationClick(it, type, info) }
   }
}
