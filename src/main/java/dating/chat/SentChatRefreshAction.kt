package dating.chat

/**
 * Asks the sent-message holder's callback to refresh each time it runs.
 */
class SentChatRefreshAction(
    val holder: SentChatMessageHolder
) : () -> Unit {
    override fun invoke() {
        holder.callback.onRefresh()
    }
}
