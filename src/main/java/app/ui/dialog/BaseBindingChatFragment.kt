/*
 * Base activity for view-binding screens that makes the status bar transparent on initialization
 * and shows a new-message toast when a chat ends. Its analytics center, constants and user session
 * are each resolved from Koin on first access.
 */
package app.ui.dialog

import androidx.viewbinding.ViewBinding
import app.analytics.AnalyticsCenter
import app.core.extension.setTransparentStatusBar
import app.core.extension.showToast
import app.di6.UserSession
import app.model.NotificationType
import util.formatUserName
import app.ui.BaseActivity
import com.obtefen.police.constants.Constants
import org.koin.core.component.get

abstract class BaseBindingChatFragment<VB : ViewBinding> : BaseActivity<VB>() {
    val analyticsCenter by lazy { get<AnalyticsCenter>() }
    val constants by lazy { get<Constants>() }
    val chatService by lazy { get<UserSession>() }

    override fun onInitialize() {
        setTransparentStatusBar()
    }

    override fun onChatEnded(chatId: String, userName: String) {
        // The early return means the toast is shown only while this screen is resumed.
        if (this.resumed.not()) return

        showToast(
            0,
            this,
            NotificationType.NEW_MESSAGE.getContent(this, formatUserName(userName))
        )
    }
}
