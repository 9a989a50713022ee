/*
 * Sheet-fragment base for view-binding dialogs that gives subclasses the analytics center,
 * constants and user session, each resolved lazily from Koin on first use.
 */
package app.ui.dialog

import androidx.viewbinding.ViewBinding
import app.analytics.AnalyticsCenter
import app.di6.UserSession
import app.ui.BaseSheetFragment
import com.obtefen.police.constants.Constants
import org.koin.core.component.get

abstract class BaseChatDialogFragment<VB : ViewBinding> : BaseSheetFragment<VB>() {
    val analyticsCenter by lazy { get<AnalyticsCenter>() }
    val constants by lazy { get<Constants>() }
    val chatService by lazy { get<UserSession>() }
}
