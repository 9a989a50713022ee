/*
 * An implementer gets each dating bus event through one of these methods; the chat ones carry the
 * chat id and the other user's name.
 */
package event

import com.obtefen.desla.mvvm.model.data.DatingUser

/**
 * Listener of DeslaFlowBus, the dating event bus.
 */
interface ChatListener {
    /** The dating session was logged out (LogoutEvent). */
    fun onReady()

    /** A user liked the current user back (LikedMeEvent). */
    fun onUserChanged(user: DatingUser)

    /** The other side read a dating chat (DeslaChatReadEvent). */
    fun onChatSelected(chatId: String, userName: String)

    /** A new dating chat message arrived (DeslaNewMessageEvent). */
    fun onChatEnded(chatId: String, userName: String)

    /**
     * Takes the same chat id and user name pair as the two callbacks above.
     */
    fun onChatClosed(chatId: String, userName: String)
}

/** The same listener under the name DeslaFlowBus takes. */
typealias FlowBusListener = ChatListener

/** The dating bus under its other name. */
typealias FlowBus = DeslaFlowBus
