/*
 * Non-full-screen dialog offering reply, copy, delete and unsend for one message. The caller sets
 * messageInfo, the two permission flags and the callbacks before showing it; onConfirm hides
 * options from those values and onClose wires each option to its callback followed by dismissal.
 */
package app.dating.filter

import android.view.View
import app.ui.BaseScreenFragment
import com.obtefen.desla.databinding.DialogDatingChatMessageActionsBinding
import com.obtefen.desla.mvvm.model.data.DatingMessageInfo

/**
 * Message actions dialog.
 * Presents options for a message such as:
 * - reply
 * - copy
 * - delete
 * - unsend
 *
 * Copy is shown only for messages with text; unsend and delete depend on
 * [canUnsend] and [canDelete].
 */
class DatingMessageActionsDialog : BaseScreenFragment<DialogDatingChatMessageActionsBinding>() {

    /**
     * Must be set before onConfirm runs, or copy stays hidden and every action tap is ignored.
     */
    var messageInfo: DatingMessageInfo? = null
    var canUnsend: Boolean = false
    var canDelete: Boolean = false
    var onReply: ((DatingMessageInfo) -> Unit)? = null
    var onCopy: ((DatingMessageInfo) -> Unit)? = null
    var onDelete: ((DatingMessageInfo) -> Unit)? = null
    var onUnsend: ((DatingMessageInfo) -> Unit)? = null

    override fun onConfirm() {
        // Copy is hidden when messageInfo is null or its message is null or empty.
        binding.llCopyMessage.visibility =
            if (messageInfo?.message.isNullOrEmpty()) View.GONE else View.VISIBLE
        // Hiding is the only guard: the click handlers themselves do not check canUnsend or
        // canDelete.
        binding.llUnsendMessage.visibility = if (canUnsend) View.VISIBLE else View.GONE
        binding.llDeleteMessage.visibility = if (canDelete) View.VISIBLE else View.GONE
    }

    override fun onBack() = Unit

    override fun initContent() {
    }

    override fun onClose() {
        binding.llReplyMessage.apply {
            throttleClick {
                // With no messageInfo the tap does nothing and the dialog stays open; with a null
                // callback it still dismisses.
                messageInfo?.let {
                    onReply?.invoke(it)
                    dismissAfterAction()
                }
            }
        }

        binding.llCopyMessage.apply {
            throttleClick {
                messageInfo?.let {
                    onCopy?.invoke(it)
                    dismissAfterAction()
                }
            }
        }

        binding.llDeleteMessage.apply {
            throttleClick {
                messageInfo?.let {
                    onDelete?.invoke(it)
                    dismissAfterAction()
                }
            }
        }

        binding.llUnsendMessage.apply {
            throttleClick {
                messageInfo?.let {
                    onUnsend?.invoke(it)
                    dismissAfterAction()
                }
            }
        }

        binding.llCancel.apply {
            throttleClick {
                // Cancel closes without calling any callback.
                dismissDialog()
            }
        }
    }

    override fun onNext() = Unit

    override fun onRetry() = Unit

    override fun isFullScreen(): Boolean {
        return false
    }

    override fun onDismiss() = Unit
}
