/*
 * Base screen for chat features. It makes the status bar transparent on start and registers itself
 * with FlowBus as a ChatListener once network observation begins. Most chat callbacks are left
 * empty for subclasses to override.
 */
package app.chat2

import androidx.viewbinding.ViewBinding
import app.core.extension.setTransparentStatusBar
import app.core.extension.showToast
import app.dating.DatingRepository
import app.ui.BaseActivity
import com.obtefen.desla.mvvm.model.data.DatingUser
import dating2.NotificationType
import event.ChatListener
import event.FlowBus
import org.koin.core.component.inject
import util.formatUserName

abstract class BaseChatFragment<VB : ViewBinding> : BaseActivity<VB>(), ChatListener {
    private val viewModel: DatingRepository by inject()

    override fun onInitialize() {
        setTransparentStatusBar()
    }

    /**
     * Final so that no subclass can drop the FlowBus registration, which runs after the parent's
     * network observation setup.
     */
    final override fun observeNetworkStatus() {
        super.observeNetworkStatus()
        FlowBus.initListener(this, this)
    }

    override fun onReady() = Unit
    override fun onUserChanged(user: DatingUser) = Unit
    override fun onChatSelected(chatId: String, userName: String) = Unit

    final override fun onChatEnded(chatId: String, userName: String) {
        // When the screen is not resumed, ended-chat events that arrive in the background show no
        // toast.
        if (!isResumed) return
        showToast(
            0, this,
            NotificationType.DESLA_NEW_MESSAGE.getContent(this, formatUserName(userName))
        )
    }

    override fun onChatClosed(chatId: String, userName: String) = Unit
}
