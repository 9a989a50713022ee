package app.notification2

import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.torletia.base.mvvm.model.data.chat.MessageInfo
import com.obtefen.police.R
import chatdata.ChatMessageType
import app.callback2.BaseBindingViewHolder.Companion.loadImageUrl
import app.callback2.BaseBindingViewHolder.Companion.setActionClick
import app.callback2.BaseBindingViewHolder.Companion.setThrottledClick
import app.callback2.BaseBindingViewHolder.Companion.showImage
import app.ui.holder.ChatMessageResendAction
import app.ui.holder.ChatMessageSendAction
import app.ui.holder.ChatViewHolder
import app.ui.holder.MessageDeleteAction
import app.ui.holder.MessageReplyAction
import app.ui.holder.MessageRetryHandler
import app.ui.holder.MessageSenderClick
import app.ui.holder.ReceivedChatViewHolder
import app.ui.holder.ReplyMessageAction
import app.ui.holder.SelectedTagsAction
import app.ui.holder.SentReadStatusUpdate
import app.ui.holder.TagsSubmitAction
import app.core.extension.toJsonString
import androidx.paging.PagingDataAdapter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import listener.ChatMessageListener
import koin.KoinComponent
import org.koin.core.component.inject
import app.di6.UserSession
import app.auth.ChatViewModel

class ChatMessageAdapter(
    private val chatViewModel: ChatViewModel,
    private val listener: ChatMessageListener,
    private val coroutineScope: LifecycleCoroutineScope,
) : PagingDataAdapter<MessageInfo, RecyclerView.ViewHolder>(MessageDiffCallback()), KoinComponent {
    /**
     * Resolved through Koin on first access. Both view-type lookup and the holders compare against
     * realUserDetail at the time of each call.
     */
    private val userInfoLazy: Lazy<UserSession> = inject()

    /**
     * Throws instead of picking a default when the sender id is missing, so a message without a
     * sender cannot be displayed.
     */
    override fun getItemViewType(position: Int): Int {
        // Get the message at the current position
        val message = getItem(position)

        // Check if userId is null; if so, throw an exception
        val userId = message?.sender?.userId
            ?: throw Exception("userId of message is null: ${message?.toJsonString()}")

        // Return the view type based on whether the userId matches the current user's ID
        return if (userId == userInfoLazy.value.realUserDetail?.userId) {
            // Only messages whose sender id equals the logged-in user's id get this type and
            // become a ChatViewHolder. When realUserDetail is null, the non-null userId never
            // matches, so every message goes to ReceivedChatViewHolder.
            VIEW_TYPE_LEFT_MESSAGE
        } else {
            VIEW_TYPE_RIGHT_MESSAGE
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Get the current message and the previous message
        val currentMessage = getItem(position)
            ?: throw Exception("message is null at position: $position")
        // The neighbour is the item at position + 1. The last position has none, so
        // previousMessage stays null.
        val previousMessage = if (position < itemCount - 1) {
            getItem(position + 1)
        } else null

        // Check whether the adjacent message has the same sender and the same date
        val isFromCurrentFromCurrentUser = currentMessage.sender?.userId == previousMessage?.sender?.userId
        // With no neighbour, this is true only when displayDate is null. The date label otherwise
        // always shows on the last item.
        val isSameDate = currentMessage.displayDate == previousMessage?.displayDate

        when (holder) {
            is ChatViewHolder -> with(holder.binding) {
                // Show or hide the unsend message area based on currentMessage.unsent
                llUnsendMessage.isVisible = currentMessage.unsent

                // Show or hide the message area based on currentMessage.unsent
                llMessage.isVisible = !currentMessage.unsent

                // Show the reply area when the message replies to another one
                val isReply = currentMessage.replyMessage != null || currentMessage.replyDeleted || currentMessage.replyUnsent
                // The card also shows for deleted or unsent replies, while the sender row below
                // needs the replied message itself.
                cvReplyMessage.isVisible = isReply
                llReplyMessageUserInfo.isVisible = currentMessage.replyMessage != null

                // Show reply message user info
                tvReplyMessageUserInfo.text =
                    holder.context!!.getString(
                        R.string.chatroom_your_reply_message,
                        if (currentMessage.replyMessage?.sender?.userId == holder.store.realUserDetail?.userId) {
                            holder.context!!.getString(R.string.chatroom_myself)
                        } else {
                            currentMessage.replyMessage?.sender?.userName
                        }
                    )

                // Display message content, considering cases where the message has been deleted or unsent
                tvReplyMessageContent.text = when {
                    // Checked first, so the placeholder wins even when a replyMessage object is
                    // still attached.
                    currentMessage.replyDeleted || currentMessage.replyUnsent -> {
                        holder.context!!.getString(R.string.chatroom_can_not_get_original_message)
                    }
                    currentMessage.replyMessage?.type == ChatMessageType.Text.value -> {
                        currentMessage.replyMessage!!.message
                    }
                    currentMessage.replyMessage?.type == ChatMessageType.Image.value -> {
                        // Show a default message for image replies
                        holder.context!!.getString(R.string.chatroom_reply_image)
                    }

                    else -> null
                }

                holder.setThrottledClick(cvReplyMessage, action = ReplyMessageAction(holder, currentMessage))

                val images = currentMessage.medias
                val isText = currentMessage.type == ChatMessageType.Text.value
                // An image-type message with a null or empty medias list shows neither the text
                // area nor the image area.
                val isImg = currentMessage.type == ChatMessageType.Image.value && !images.isNullOrEmpty()

                // Display text message
                cvTextArea.isVisible = isText
                tvMessageContent.text = currentMessage.message // Update the text message body

                // Display image message
                cvImageArea.isVisible = isImg
                holder.setThrottledClick(cvImageArea, action = SelectedTagsAction(images, holder))
                // Load the preview image
                holder.loadImageUrl(
                    ivImages,
                    images?.let { it.first() }
                )
                // Show or hide the image count label
                llImageCount.isVisible = (images?.size ?: 0) > 1
                tvImageCount.text = holder.context!!.getString(R.string.message_prefix_images, images?.size)

                tvMessageTime.text = currentMessage.displayTime
                tvMessageDate.text = currentMessage.displayDate
                tvMessageDate.isVisible = !isSameDate

                // Stop the collection started for the previously bound message
                holder.job?.let {
                    if (it.isActive) {
                        it.cancel(null)
                    }
                }
                // Kept on the holder so that the next bind of this recycled view can stop this
                // collection before starting its own.
                holder.job = holder.chatListener.readStatusFlow
                    .onEach(SentReadStatusUpdate(this, currentMessage)::invoke)
                    .launchIn(holder.coroutineScope)

                cvTextArea.setActionClick(ChatMessageSendAction(holder, currentMessage))

                cvImageArea.setActionClick(ChatMessageResendAction(holder, currentMessage))
            }

            is ReceivedChatViewHolder -> with(holder.binding) {
                // Show or hide the unsend message area based on currentMessage.unsent
                llUnsendMessage.isVisible = currentMessage.unsent

                // Show or hide the message area based on currentMessage.unsent
                llMessage.isVisible = !currentMessage.unsent

                // Text shown when the sender unsent the message
                tvUnsendMessage.text =
                    holder.context!!.getString(R.string.chatroom_user_unsent_the_message, currentMessage.sender?.userName)

                // Show or hide the user avatar
                ivUserAvatar.isVisible = !isFromCurrentFromCurrentUser
                // The avatar is shown only where the sender changes from the neighbouring item, so
                // a run of messages from one sender shows it once. For example, items at positions
                // 0 to 2 from the same user show it only at 2.
                if (!isFromCurrentFromCurrentUser) {
                    ivUserAvatar.showImage(url = currentMessage.sender?.picture)
                }

                holder.setThrottledClick(ivUserAvatar, action = MessageSenderClick(currentMessage, holder))

                // Determine whether the message is a reply
                val isReply = currentMessage.replyMessage != null || currentMessage.replyDeleted || currentMessage.replyUnsent
                cvReplyMessage.isVisible = isReply
                llReplyMessageUserInfo.isVisible = currentMessage.replyMessage != null

                // Show reply message user info
                tvReplyMessageUserInfo.text =
                    holder.context!!.getString(
                        R.string.chatroom_user_reply_message,
                        currentMessage.sender?.userName,
                        if (currentMessage.replyMessage?.sender?.userId == holder.readStatusLazy.value.realUserDetail?.userId) {
                            holder.context!!.getString(R.string.chatroom_you)
                        } else {
                            holder.context!!.getString(R.string.chatroom_myself)
                        }
                    )

                // Display message content, considering cases where the message has been deleted or unsent
                tvReplyMessageContent.text = when {
                    currentMessage.replyDeleted || currentMessage.replyUnsent -> {
                        holder.context!!.getString(R.string.chatroom_can_not_get_original_message)
                    }
                    currentMessage.replyMessage?.type == ChatMessageType.Text.value -> {
                        currentMessage.replyMessage!!.message
                    }
                    currentMessage.replyMessage?.type == ChatMessageType.Image.value -> {
                        // Show a default message for image replies
                        holder.context!!.getString(R.string.chatroom_reply_image)
                    }
                    else -> null
                }

                // Click event for the reply message
                holder.setThrottledClick(cvReplyMessage, action = MessageReplyAction(currentMessage, holder))

                val images = currentMessage.medias
                val isText = currentMessage.type == ChatMessageType.Text.value
                val isImg = currentMessage.type == ChatMessageType.Image.value && !images.isNullOrEmpty()

                // Display text message
                cvTextArea.isVisible = isText
                tvMessageContent.text = currentMessage.message // Update the text message body

                // Display image message
                cvImageArea.isVisible = isImg
                holder.setThrottledClick(cvImageArea, action = TagsSubmitAction(holder, images))

                // Load the preview image
                holder.loadImageUrl(
                    ivImages,
                    images?.let { it.first() }
                )
                // Show or hide the image count label
                llImageCount.isVisible = (images?.size ?: 0) > 1
                tvImageCount.text = holder.context!!.getString(R.string.message_prefix_images, images?.size)

                tvMessageTime.text = currentMessage.displayTime
                tvMessageDate.text = currentMessage.displayDate
                tvMessageDate.isVisible = !isSameDate

                cvTextArea.setActionClick(MessageRetryHandler(currentMessage, holder))

                cvImageArea.setActionClick(MessageDeleteAction(currentMessage, holder))
            }
        }
    }

    override fun onCreateViewHolder(
        parent: android.view.ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return when (viewType) {
            VIEW_TYPE_LEFT_MESSAGE -> {
                ChatViewHolder(
                    parent as RecyclerView,
                    chatViewModel,
                    listener,
                    coroutineScope,
                )
            }

            VIEW_TYPE_RIGHT_MESSAGE -> {
                ReceivedChatViewHolder(
                    parent as RecyclerView,
                    listener,
                )
            }

            else -> throw Exception("Unknown viewType: $viewType")
        }
    }

    class MessageDiffCallback : DiffUtil.ItemCallback<MessageInfo>() {
        /**
         * Equal only when the whole MessageInfo is equal, so any changed field counts as a change.
         */
        override fun areContentsTheSame(oldItem: MessageInfo, newItem: MessageInfo): Boolean {
            return oldItem == newItem
        }

        /**
         * Matches items by messageId alone, ignoring every other field.
         */
        override fun areItemsTheSame(oldItem: MessageInfo, newItem: MessageInfo): Boolean {
            return oldItem.messageId == newItem.messageId
        }
    }

    companion object {
        /**
         * Returned by getItemViewType for the current user's own messages and mapped to
         * ChatViewHolder.
         */
        const val VIEW_TYPE_LEFT_MESSAGE = 0
        /**
         * Returned for every other sender and mapped to ReceivedChatViewHolder.
         */
        const val VIEW_TYPE_RIGHT_MESSAGE = 1
    }
}
