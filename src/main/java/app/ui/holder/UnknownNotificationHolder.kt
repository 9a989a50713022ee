/*
 * Inflates the HolderUnknownNotificationBinding layout reflectively through its static inflate
 * method and leaves attachment to the RecyclerView. It holds a nullable notification listener,
 * which NotificationClickAction2 reads with !! along with the holder's adapter position.
 */
package app.ui.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.obtefen.police.databinding.HolderUnknownNotificationBinding
import app.core.extension.inflaterOf
import notification.NotificationListener
import app.ui.BaseViewHolder

class UnknownNotificationHolder(parent: ViewGroup, val listener: NotificationListener?) : BaseViewHolder<HolderUnknownNotificationBinding>(
    // Inflated reflectively through the binding's static inflate method
    HolderUnknownNotificationBinding::class.java
        .getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
        .invoke(null, parent.inflaterOf(), parent, false) as HolderUnknownNotificationBinding
) {
    companion object {
        const val VIEW_TYPE = 0
    }
}
