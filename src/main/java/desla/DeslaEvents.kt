package desla

/** The other side read the dating chat. */
data class DeslaChatReadEvent(val chatId: String, val userName: String)

/** A new message arrived in the dating chat. */
data class DeslaNewMessageEvent(val chatId: String, val userName: String)
