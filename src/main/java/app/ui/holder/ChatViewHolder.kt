/*
 * Holder for a sent-message row in a chat. It inflates its binding by calling the generated
 * inflate method through reflection, with attachToRoot false. It carries the view model, message
 * listener and lifecycle scope given by its creator. The send and resend actions reach
 * showMessageActions through avatarLoader.
 */
package app.ui.holder

import listener.ChatMessageListener
import kotlinx.coroutines.Job as LaunchedJob
import app.ui.BaseViewHolder
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.recyclerview.widget.RecyclerView
import app.auth.ChatViewModel
import app.core.extension.inflaterOf as getInflaterOf
import app.di6.UserSession
import com.obtefen.police.databinding.HolderSentChatMessageBinding
import org.koin.core.component.inject

class ChatViewHolder(
   parent: ViewGroup,
   val chatListener: ChatViewModel,
   val avatarLoader: ChatMessageListener,
   val coroutineScope: LifecycleCoroutineScope
) : BaseViewHolder<HolderSentChatMessageBinding>(
   HolderSentChatMessageBinding::class.java
      .getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
      .invoke(null, parent.getInflaterOf(), parent, false) as HolderSentChatMessageBinding
) {

   companion object {
      /**
       * The notification and playlist holders use the same value, 0.
       */
      const val VIEW_TYPE = 0
   }

   /**
    * Holds one coroutine Job, or null when none is set.
    */
   var job: LaunchedJob? = null
   /**
    * Resolved lazily through Koin on first read.
    */
   val store: UserSession by inject()
}
