/*
 * Holder for a notification row. It inflates its binding by calling the generated inflate method
 * through reflection, with attachToRoot false. It keeps the NotificationListener that the
 * notification click and avatar actions call.
 */
package app.ui.holder

import notification.NotificationListener
import app.ui.BaseViewHolder
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.core.extension.inflaterOf as getInflaterOf
import com.obtefen.police.databinding.HolderNotificationItemBinding

class NotificationViewHolder(parent: ViewGroup, val listener: NotificationListener) :
   BaseViewHolder<HolderNotificationItemBinding>(
      HolderNotificationItemBinding::class.java
         .getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
         .invoke(null, parent.getInflaterOf(), parent, false) as HolderNotificationItemBinding
   ) {

   companion object {
      /**
       * Same value as VIEW_TYPE in ChatViewHolder and PlaylistViewHolder.
       */
      const val VIEW_TYPE = 0
   }
}
