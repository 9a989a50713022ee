/*
 * Shows reply, copy, delete and unsend actions for one chat message, with the message, both flags
 * and the callbacks set by the caller. onConfirm sets which rows are visible from these fields.
 * onClose attaches the click handlers, which read the fields when clicked.
 */
package chat.dialogs

import androidx.core.view.isVisible
import app.ui.BaseScreenFragment
import com.torletia.base.mvvm.model.data.chat.MessageInfo
import com.torletia.core.databinding.DialogChatMessageActionsBinding

internal class ChatMessageActionsDialog : BaseScreenFragment<DialogChatMessageActionsBinding>() {

    /**
     * When null, every action row click is ignored and the dialog stays open; only Cancel still
     * responds.
     */
    var message: MessageInfo? = null
    var canUnsend: Boolean = false
    var canDelete: Boolean = false
    var onReply: ((MessageInfo) -> Unit)? = null
    var onCopy: ((MessageInfo) -> Unit)? = null
    var onDelete: ((MessageInfo) -> Unit)? = null
    var onUnsend: ((MessageInfo) -> Unit)? = null

    override fun isFullScreen() = false

    override fun onConfirm() {
        // Copy is hidden for a null message or one whose text is null or empty.
        binding.llCopyMessage.isVisible = !message?.message.isNullOrEmpty()
        binding.llUnsendMessage.isVisible = canUnsend
        binding.llDeleteMessage.isVisible = canDelete
    }

    override fun initContent() = Unit

    override fun onClose() {
        binding.llReplyMessage.throttleClick {
            message?.let {
                onReply?.invoke(it)
                // The callback runs first, and callOnPositive still runs when that callback is
                // null.
                callOnPositive()
            }
        }

        binding.llCopyMessage.throttleClick {
            message?.let {
                onCopy?.invoke(it)
                callOnPositive()
            }
        }

        binding.llDeleteMessage.throttleClick {
            message?.let {
                onDelete?.invoke(it)
                callOnPositive()
            }
        }

        binding.llUnsendMessage.throttleClick {
            message?.let {
                onUnsend?.invoke(it)
                callOnPositive()
            }
        }

        binding.llCancel.throttleClick { callOnNegative() }
    }

    override fun onBack() = Unit
    override fun onNext() = Unit
    override fun onRetry() = Unit
    override fun onDismiss() = Unit
}
