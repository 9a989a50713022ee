/*
 * Loads the user avatar for a notification row by handing the row's ImageView and the notification
 * to the holder's listener.
 */
package app.ui.holder

import app.model.NotificationType
import com.obtefen.police.databinding.HolderNotificationItemBinding
import com.obtefen.police.mvvm.model.data.notification.NotificationInfo

internal class NotificationAvatarLoadAction(
   private val holder: NotificationViewHolder,
   private val binding: HolderNotificationItemBinding,
   type: NotificationType,
   private val info: NotificationInfo
) : () -> Unit {

   override fun invoke() {
      // Unlike NotificationClickAction, this does not check the adapter position first.
      holder.listener.loadAvatar(binding.ivUserAvatar, info)
   }
}
