/*
 * Deferred action that asks the announcement holder's callback to load the official avatar for
 * this notification into the bound avatar image view.
 */
package app.ui.holder

import com.obtefen.police.databinding.HolderAnnouncementNotificationBinding
import com.obtefen.police.mvvm.model.data.notification.NotificationInfo

class OfficialAvatarBinder(
    val holder: AnnouncementViewHolder,
    val binding: HolderAnnouncementNotificationBinding,
    val info: NotificationInfo
) : Function0<Unit> {
    override fun invoke() {
        holder.callback.loadOfficialAvatar(binding.ivOfficialAvatar, info)
    }
}
