package app.event

import app.core.extension.InternetStatus

/**
 * Screen-level listener of app.event.GeneralFlowBus, implemented by the base activities, fragments,
 * dialogs and views. The event hooks do nothing unless overridden.
 */
interface ActionHost {
    fun onInternetStatusChanged(internetStatus: InternetStatus)

    /** A notification without a chat target arrived (ShowNotificationEvent). */
    fun onLoaded() {}

    /** A chat was read by the other side (ChatReadEvent). */
    fun onChatStarted(chatId: String, userName: String) {}

    /** A new chat message arrived (ChatNewMessageEvent). */
    fun onChatEnded(chatId: String, userName: String) {}

    /** An activity-level event (GeneralEvent, ActivityEvent). */
    fun onResumed() {}
}
