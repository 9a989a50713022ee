/*
 * Callback that opens the action menu for one received message, passing false for both flags.
 */
package app.ui.holder

import com.torletia.base.mvvm.model.data.chat.MessageInfo

class MessageRetryHandler(
    private val info: MessageInfo,
    private val viewModel: ReceivedChatViewHolder,
) : Function0<Unit> {
    override fun invoke() {
        viewModel.listener.showMessageActions(info, false, false)
    }

}
