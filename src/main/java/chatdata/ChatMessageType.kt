/*
 * Lists the integer type codes that chat messages use. Compare a raw type with value; for example,
 * 2 is Image.
 */
package chatdata

/**
 * The "type" code of a chat message, as sent and received by the chat APIs.
 */
enum class ChatMessageType(val value: Int) {
    Text(1),
    Image(2),
    Question(3),
}
