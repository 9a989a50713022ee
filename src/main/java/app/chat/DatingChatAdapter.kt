/*
 * Binds a paged list of dating chat messages to three row layouts: messages sent by the current
 * user, received messages, and two-choice question cards. getItemViewType picks the layout from
 * the message type and ownership, onCreateViewHolder builds the matching holder, and
 * onBindViewHolder fills it. Each row also reads the item at the next index to decide whether to
 * show the date header and the sender avatar. Sent rows start a read-status collection on the view
 * model's flow in the lifecycle scope, and cancel the previous one before each rebind.
 * DiffCallback matches rows by message id so that paging updates can animate rows in place.
 */
package app.chat

import android.content.res.ColorStateList
import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.billing2.DatingChatViewModel
import listener.ChatListener2
import com.obtefen.desla.mvvm.model.data.DatingMessageInfo
import com.obtefen.desla.mvvm.model.data.getAllMedias
import com.obtefen.desla.mvvm.model.data.getFirstPhoto
import com.obtefen.police.R
import dating.chat.ChatQuestionFirstOption
import dating.chat.ChatQuestionHolder
import dating.chat.ChatQuestionSecondOption
import dating.chat.ReceivedChatMessageViewHolder
import dating.chat.ReceivedImagesAction
import dating.chat.ReceivedOpenAction
import dating.chat.ReceivedReopenAction
import dating.chat.ReceivedReplyClickAction
import dating.chat.ReceivedSenderClickAction
import dating.chat.SentChatMessageHolder
import dating.chat.SentChatRefreshAction
import dating.chat.SentImagesAction
import dating.chat.SentMessageReadStatusUpdater
import dating.chat.SentMessageResendAction
import dating.chat.SentMessageRetryAction
import dating.chat.SentReplyClickAction
import app.callback2.BaseBindingViewHolder.Companion.loadImageRes
import app.callback2.BaseBindingViewHolder.Companion.loadImageUrl
import app.callback2.BaseBindingViewHolder.Companion.loadPlaceholder
import app.callback2.BaseBindingViewHolder.Companion.setActionClick
import app.callback2.BaseBindingViewHolder.Companion.setThrottledClick
import app.callback2.BaseBindingViewHolder.Companion.showImage
import kotlinx.coroutines.flow.onEach
import chatdata.ChatMessageType
import koin.KoinComponent
import androidx.paging.PagingDataAdapter as PagingAdapter
import kotlinx.coroutines.flow.launchIn

/**
 * The view model and coroutine scope are handed only to sent-message holders, which need them for
 * read status, while every holder gets the listener.
 */
class DatingChatAdapter(
    private val chatViewModel: DatingChatViewModel,
    private val listener: ChatListener2,
    private val coroutineScope: LifecycleCoroutineScope
) : PagingAdapter<DatingMessageInfo, RecyclerView.ViewHolder>(DiffCallback()), KoinComponent {

    /**
     * View types map to holders in onCreateViewHolder: 0 is sent, 1 is received and 2 is question.
     * For example, a question the current user posted still returns 2, because the type check runs
     * before isMine.
     */
    override fun getItemViewType(position: Int): Int {
        return when (val item = getItem(position)) {
            // Paging can return null for placeholders that are not loaded yet, and this adapter
            // throws instead of drawing an empty row.
            null -> throw Exception("message is null")
            else -> {
                when {
                    item.type == ChatMessageType.Question.value -> 2
                    item.isMine -> 0
                    else -> 1
                }
            }
        }
    }

    /**
     * Reads the message and its neighbour, then fills only the views of whichever holder class it
     * receives; any other holder is left untouched.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val message = getItem(position)
            ?: throw Exception("message is null at position: $position")

        // The neighbour is the item at the next index, and the last row gets null, so its date
        // header shows unless its own displayDate is null.
        val previousMessage = if (position < itemCount - 1) {
            getItem(position + 1)
        } else {
            null
        }
        // If both sender ids are null the comparison is true, so a received row with no sender
        // hides its avatar.
        val isSameSender = message.sender?.userId == previousMessage?.sender?.userId
        val isSameDate = message.displayDate == previousMessage?.displayDate

        when (holder) {
            is SentChatMessageHolder -> {
                val binding = holder.binding
                // Unsent messages swap the whole content block for the unsent notice rather than
                // hiding single parts.
                binding.llUnsendMessage.isVisible = message.unsent
                binding.llMessage.isVisible = !message.unsent

                // The reply card hides only when there is no quoted message and neither flag is
                // set. For example, replyMessage null with replyDeleted true still shows the card,
                // hides the user line, and shows the cannot-get-original text.
                val isReplyMessageUnavailable = message.replyMessage == null
                        && message.replyDeleted.not()
                        && message.replyUnsent.not()
                binding.cvReplyMessage.isVisible = !isReplyMessageUnavailable
                binding.llReplyMessageUserInfo.isVisible = message.replyMessage != null
                // When the quoted sender is the current session user, the name slot gets the
                // myself string; otherwise it gets the quoted sender's name, which may be null.
                binding.tvReplyMessageUserInfo.text = holder.callbackHost!!.getString(
                    R.string.chatroom_your_reply_message,
                    if (message.replyMessage?.sender?.userId == holder.sessionLazy.value.profile?.userId) {
                        holder.callbackHost!!.getString(R.string.chatroom_myself)
                    } else {
                        message.replyMessage?.sender?.name
                    }
                )
                // Deleted or unsent flags take priority over the quoted type; a quoted type other
                // than text or image clears the text.
                binding.tvReplyMessageContent.text = when {
                    message.replyDeleted || message.replyUnsent -> holder.callbackHost!!.getString(R.string.chatroom_can_not_get_original_message)
                    message.replyMessage?.type == ChatMessageType.Text.value -> message.replyMessage?.message
                    message.replyMessage?.type == ChatMessageType.Image.value -> holder.callbackHost!!.getString(R.string.chatroom_reply_image)
                    else -> null
                }
                holder.setThrottledClick(binding.cvReplyMessage, action = SentReplyClickAction(holder, message))

                val medias = message.medias
                val hasText = message.type == ChatMessageType.Text.value
                // An image message with a null or empty media list hides the image area, even
                // though the first media is still passed to the loader below.
                val hasImage = message.type == ChatMessageType.Image.value && medias?.isNotEmpty() == true

                binding.cvTextArea.isVisible = hasText
                binding.tvMessageContent.text = message.message

                binding.cvImageArea.isVisible = hasImage
                holder.setThrottledClick(binding.cvImageArea, action = SentImagesAction(medias, holder))
                holder.loadImageUrl(binding.ivImages, medias?.firstOrNull())
                // The count badge appears only for more than one media: three medias show it with
                // a count of 3, and one media hides it.
                binding.llImageCount.isVisible = (medias?.size ?: 0) > 1
                binding.tvImageCount.text = holder.callbackHost!!.getString(R.string.message_prefix_images, medias?.size)

                binding.tvMessageTime.text = message.displayTime
                binding.tvMessageDate.text = message.displayDate
                // The date label shows only when this message's displayDate differs from the
                // neighbour's, so a run of same-day messages shows one header.
                binding.tvMessageDate.isVisible = isSameDate.not()

                val autoMessageType = message.autoMessageType
                binding.ivCatPaw.isVisible = autoMessageType != null
                // Types 1 and 4 share one paw drawable, 2 and 5 share another, and 3 has its own.
                // Any other non-null value keeps the view visible without loading a drawable.
                when (autoMessageType) {
                    1, 4 -> holder.loadImageRes(binding.ivCatPaw, R.drawable.icon_cat_paw_1)
                    2, 5 -> holder.loadImageRes(binding.ivCatPaw, R.drawable.icon_cat_paw_2)
                    3 -> holder.loadImageRes(binding.ivCatPaw, R.drawable.icon_cat_paw_3)
                }

                // Cancel the previous read-status collection before binding a new message
                if (holder.helper?.isActive == true) {
                    holder.helper!!.cancel(null)
                }
                // The new job is stored on the holder so the next bind can cancel it. The updater
                // gets this exact binding and message, so each flow emission redraws read status
                // for the bound message only.
                holder.helper = holder.chatViewModel.readStatusFlow.onEach(
                    SentMessageReadStatusUpdater(binding, message)
                ).launchIn(holder.coroutineScope)

                // The pro-feature label shows whenever the session has no active membership, and
                // tapping it runs the refresh action.
                binding.tvReadMessageProFeature.isVisible = holder.sessionLazy.value.hasActiveMembership().not()
                holder.setThrottledClick(binding.tvReadMessageProFeature, action = SentChatRefreshAction(holder))
                // Separate from the throttled taps, the text and image areas get retry and resend
                // actions through setActionClick.
                binding.cvTextArea.setActionClick(SentMessageRetryAction(holder, message))
                binding.cvImageArea.setActionClick(SentMessageResendAction(holder, message))
            }
            is ReceivedChatMessageViewHolder -> {
                val binding = holder.binding
                binding.llUnsendMessage.isVisible = message.unsent
                binding.llMessage.isVisible = message.unsent.not()
                binding.tvUnsendMessage.text = holder.callbackHost!!.getString(
                    R.string.chatroom_user_unsent_the_message, message.sender?.name
                )

                // The avatar shows only when the sender differs from the neighbour's sender, so
                // consecutive messages from one user show it on just one row.
                binding.ivUserAvatar.isVisible = isSameSender.not()
                val allMedias = message.sender?.getAllMedias()
                // A sender with no medias, or no sender at all, gets the placeholder instead of a
                // photo.
                if (allMedias.isNullOrEmpty()) {
                    binding.ivUserAvatar.loadPlaceholder()
                } else {
                    binding.ivUserAvatar.showImage(message.sender?.getFirstPhoto())
                }
                holder.setThrottledClick(binding.ivUserAvatar, action = ReceivedSenderClickAction(message, holder))

                val isReplyMessageUnavailable = message.replyMessage == null
                        && message.replyDeleted.not()
                        && message.replyUnsent.not()
                // Same visibility rule as sent rows: hidden only when nothing is quoted and no
                // deleted or unsent flag is set.
                binding.cvReplyMessage.isVisible = isReplyMessageUnavailable.not()
                binding.llReplyMessageUserInfo.isVisible = message.replyMessage != null
                // The header is formatted with the sender's name first. The second slot picks
                // chatroom_you when the quoted message belongs to the current user and
                // chatroom_myself otherwise.
                binding.tvReplyMessageUserInfo.text = holder.callbackHost!!.getString(
                    R.string.chatroom_user_reply_message, message.sender?.name,
                    if (message.replyMessage?.sender?.userId == holder.sessionLazy.value.profile?.userId) {
                        holder.callbackHost!!.getString(R.string.chatroom_you)
                    } else {
                        holder.callbackHost!!.getString(R.string.chatroom_myself)
                    }
                )
                binding.tvReplyMessageContent.text = when {
                    message.replyDeleted || message.replyUnsent -> holder.callbackHost!!.getString(R.string.chatroom_can_not_get_original_message)
                    message.replyMessage?.type == ChatMessageType.Text.value -> message.replyMessage?.message
                    message.replyMessage?.type == ChatMessageType.Image.value -> holder.callbackHost!!.getString(R.string.chatroom_reply_image)
                    else -> null
                }
                holder.setThrottledClick(binding.cvReplyMessage, action = ReceivedReplyClickAction(message, holder))

                val medias = message.medias
                val hasText = message.type == ChatMessageType.Text.value
                val hasImage = message.type == ChatMessageType.Image.value && medias?.isNotEmpty() == true
                binding.cvTextArea.isVisible = hasText
                binding.tvMessageContent.text = message.message

                binding.cvImageArea.isVisible = hasImage
                holder.setThrottledClick(binding.cvImageArea, action = ReceivedImagesAction(medias, holder))
                holder.loadImageUrl(binding.ivImages, medias?.firstOrNull())
                binding.llImageCount.isVisible = (medias?.size ?: 0) > 1
                binding.tvImageCount.text = holder.callbackHost!!.getString(R.string.message_prefix_images, medias?.size)
                binding.tvMessageTime.text = message.displayTime
                binding.tvMessageDate.text = message.displayDate
                binding.tvMessageDate.isVisible = isSameDate.not()

                val autoMessageType = message.autoMessageType
                binding.ivCatPaw.isVisible = autoMessageType != null
                when (autoMessageType) {
                    1, 4 -> holder.loadImageRes(binding.ivCatPaw, R.drawable.icon_cat_paw_1)
                    2, 5 -> holder.loadImageRes(binding.ivCatPaw, R.drawable.icon_cat_paw_2)
                    3 -> holder.loadImageRes(binding.ivCatPaw, R.drawable.icon_cat_paw_3)
                }

                // Text and image areas get the open and reopen actions through setActionClick,
                // next to the throttled image tap set above.
                binding.cvTextArea.setActionClick(ReceivedOpenAction(message, holder))
                binding.cvImageArea.setActionClick(ReceivedReopenAction(message, holder))
            }
            is ChatQuestionHolder -> {
                val binding = holder.binding
                // Question cards use the same date-header rule as messages but have no time, reply
                // or unsent handling.
                binding.tvMessageDate.text = message.displayDate
                binding.tvMessageDate.isVisible = isSameDate.not()
                binding.tvQuestionContent.text = message.question?.question

                // The choices' first and second parts fill the two option labels; a missing
                // question leaves both labels empty.
                binding.tvFirstChoice.text = message.question?.choices?.first
                binding.tvSecondChoice.text = message.question?.choices?.second

                val messageId = message.messageId
                val answers = message.question?.answers

                // All four avatars are reset first, because a recycled holder may still show
                // answers from a previous question.
                binding.ivFirstMyAvatar.isVisible = false
                binding.ivSecondMyAvatar.isVisible = false
                binding.ivFirstUserAvatar.isVisible = false
                binding.ivSecondUserAvatar.isVisible = false
                val myUserId = holder.lazyState.value.profile?.userId
                // The current user's answer is the first entry whose user id equals the session
                // profile's id.
                val myAnswer = answers?.find { it.user.userId == myUserId }
                var firstChanceSelected = false
                var secondChanceSelected = false
                // Answers are compared as the strings "1" and "2"; any other value marks neither
                // option.
                when (myAnswer?.answer) {
                    "1" -> {
                        firstChanceSelected = true
                        binding.ivFirstMyAvatar.showImage(myAnswer.user.allMedias.firstOrNull())
                        binding.ivFirstMyAvatar.isVisible = true
                    }
                    "2" -> {
                        secondChanceSelected = true
                        binding.ivSecondMyAvatar.showImage(myAnswer.user.allMedias.firstOrNull())
                        binding.ivSecondMyAvatar.isVisible = true
                    }
                }

                // The other side's answer is the first entry from any user other than the current
                // one; answers after it are ignored.
                val continuation = answers?.filter { it.user.userId != myUserId }?.firstOrNull()
                // Both unanswered gives description 1, only me gives 2, only the other user gives
                // 3, same choice gives 4, and different choices give 5. For example, me "1" and
                // them "2" gives description 5.
                val possibleHistory = when {
                    myAnswer == null && continuation == null -> {
                        R.string.chatroom_question_description_1
                    }
                    myAnswer != null && continuation == null -> {
                        R.string.chatroom_question_description_2
                    }
                    myAnswer == null && continuation != null -> {
                        R.string.chatroom_question_description_3
                    }
                    // This branch cannot be reached after the three cases above. It lets the
                    // compiler treat myAnswer as non-null in the branches after it.
                    myAnswer == null -> {
                        null
                    }
                    myAnswer.answer == continuation?.answer -> {
                        R.string.chatroom_question_description_4
                    }
                    else -> {
                        R.string.chatroom_question_description_5
                    }
                }

                // The result text is set only when a description was chosen, so a null choice
                // keeps whatever text the view already had.
                if (possibleHistory != null) {
                    binding.tvQuestionResult.text = holder.callbackHost!!.getString(possibleHistory)
                }

                // The other user's choice is only revealed once I have answered
                if (myAnswer != null) {
                    // An answer from the other user with a value other than "1" or "2" shows no
                    // avatar and marks no option.
                    when (continuation?.answer) {
                        "1" -> {
                            firstChanceSelected = true
                            binding.ivFirstUserAvatar.showImage(continuation.user.allMedias.firstOrNull())
                            binding.ivFirstUserAvatar.isVisible = true
                        }
                        "2" -> {
                            secondChanceSelected = true
                            binding.ivSecondUserAvatar.showImage(continuation.user.allMedias.firstOrNull())
                            binding.ivSecondUserAvatar.isVisible = true
                        }
                    }
                }

                // An option counts as selected if either user picked it. A selected option gets
                // its colour as the background tint and white text; an unselected one has no tint
                // and text in that colour.
                binding.llFirstChoice.backgroundTintList = if (firstChanceSelected) {
                    ColorStateList.valueOf(holder.callbackHost!!.getColor(R.color.color_2e6cb7))
                } else {
                    null
                }
                binding.tvFirstChoice.setTextColor(holder.callbackHost!!.getColor(if (firstChanceSelected) android.R.color.white else R.color.color_2e6cb7))
                binding.llSecondChoice.backgroundTintList = if (secondChanceSelected) {
                    ColorStateList.valueOf(holder.callbackHost!!.getColor(R.color.color_ff9900))
                } else {
                    null
                }
                binding.tvSecondChoice.setTextColor(holder.callbackHost!!.getColor(if (secondChanceSelected) android.R.color.white else R.color.color_ff9900))

                // Both option taps pass the current user's answer, which may be null, and the
                // message id, so the actions know whether this is a first answer.
                holder.setThrottledClick(binding.llFirstChoice, action = ChatQuestionFirstOption(myAnswer, holder, messageId))
                holder.setThrottledClick(binding.llSecondChoice, action = ChatQuestionSecondOption(myAnswer, holder, messageId))
            }
            else -> {}
        }
    }

    /**
     * The parent is cast to RecyclerView because the holders take one, so any other parent fails
     * with a cast exception.
     */
    override fun onCreateViewHolder(viewGroup: android.view.ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val parent = viewGroup as RecyclerView
        return when (viewType) {
            0 -> SentChatMessageHolder(parent, chatViewModel, listener, coroutineScope)
            1 -> ReceivedChatMessageViewHolder(parent, listener)
            2 -> ChatQuestionHolder(parent, listener)
            else -> throw Exception("Unknown viewType: $viewType")
        }
    }

    /**
     * Rows count as the same item when their message ids match, so paging refreshes rebind a row
     * in place instead of replacing it.
     */
    class DiffCallback : DiffUtil.ItemCallback<DatingMessageInfo>() {
        override fun areItemsTheSame(oldItem: DatingMessageInfo, newItem: DatingMessageInfo): Boolean {
            return oldItem.messageId == newItem.messageId
        }

        /**
         * Content equality uses DatingMessageInfo's equals. Any changed field, such as read state
         * or answers, triggers a rebind of that row.
         */
        override fun areContentsTheSame(oldItem: DatingMessageInfo, newItem: DatingMessageInfo): Boolean {
            return oldItem == newItem
        }
    }
}
