/*
 * Its FlowBusListener is event2's, whose methods all have bodies, so implementers need to write
 * only these six hooks.
 */
package event2

import app.core.extension.InternetStatus

/**
 * Application-level listener: app session, chat and connectivity hooks, registered on
 * GeneralFlowBus as a FlowBusListener.
 */
interface AppEventListener : FlowBusListener {
    fun onSessionStart()
    fun onChatOpened(chatId: String, userName: String)
    fun onSessionEnd()
    fun onAppBackgrounded()
    fun onInternetStatusChanged(internetStatus: InternetStatus)
    fun onChatClosed(chatId: String, userName: String)
}
