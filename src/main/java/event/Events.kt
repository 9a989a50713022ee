/*
 * Plain event values; only ActivityEvent is a FlowEvent.
 */
package event

import app.event.FlowEvent

/** The other side read the chat. */
data class ChatReadEvent(val chatId: String, val userName: String)

/** A new message arrived in the chat. */
data class ChatNewMessageEvent(val chatId: String, val userName: String)

/** A push notification without a chat target arrived. */
object ShowNotificationEvent

/**
 * Sealed with the single case Finish, so a when over it needs no else branch.
 */
sealed class ActivityEvent : FlowEvent {
    object Finish : ActivityEvent()
}

enum class PublishEvent {
    PUBLISHED,
}
