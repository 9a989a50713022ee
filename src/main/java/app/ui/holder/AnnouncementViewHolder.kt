/*
 * Inflates the announcement notification row into a RecyclerView holder and keeps the
 * NotificationListener passed in for bind-time code to call.
 */
package app.ui.holder

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.core.extension.inflaterOf
import notification.NotificationListener
import app.ui.BaseViewHolder
import com.obtefen.police.databinding.HolderAnnouncementNotificationBinding

/**
 * The layout is inflated with attachToRoot false, so the RecyclerView attaches the view itself.
 */
class AnnouncementViewHolder(parent: ViewGroup, val callback: NotificationListener) :
    BaseViewHolder<HolderAnnouncementNotificationBinding>(
        HolderAnnouncementNotificationBinding.inflate(
            parent.inflaterOf(), parent, false
        )
    ) {

    companion object {
        const val VIEW_TYPE: Int = 0
    }
}
