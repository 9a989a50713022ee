/*
 * Runs one dating chat screen on top of BaseChatFragment's hooks. onPrepareBinding and
 * onViewCreated must run before the others, because later hooks read chatId and the lateinit
 * adapters and dialogs. onLoadData wires clicks and dialog callbacks. onPostCreate starts the
 * paged load and observes DatingChatViewModel, which holds the chat id, the reply target in
 * lastMessageInfo, and LiveData results for chat info, send, unsend, delete and read. Each
 * successful result refreshes the paging adapter.
 */
package com.obtefen.desla.mvvm.view.chat

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.net.Uri
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts.PickVisualMedia
import androidx.core.view.isVisible
import androidx.core.widget.doOnTextChanged
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.billing2.DatingChatViewModel
import app.billing2.StickerStore
import app.billing2.readMessages
import app.billing2.stickerJob
import app.chat.DatingChatAdapter
import app.chat.ui.ChatImageAdapter
import app.chat2.BaseChatFragment
import app.dating.filter.DatingMessageActionsDialog
import app.dating.filter.UploadImagesDialog
import app.pages.PageState
import chat.OpenImageViewerAction
import chat.loadChatMessages
import chatdata.ChatMessageType
import com.obtefen.desla.databinding.ActivityDatingChatroomBinding
import com.obtefen.desla.mvvm.model.data.DatingChatInfo
import com.obtefen.desla.mvvm.model.data.DatingMessageInfo
import com.obtefen.desla.mvvm.model.data.DatingUserProfile
import com.obtefen.desla.mvvm.model.data.getFirstPhoto
import com.obtefen.police.R
import com.stfalcon.imageviewer.StfalconImageViewer
import dating.navigation.DatingNavigation
import kotlinx.coroutines.launch
import listener.ChatListener2
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * One dating chat (extra "intent_dating_chat_id"): the paged messages (newest first), the other
 * user's name and photo, and a composer for text, images and stickers with an optional reply.
 * Long-pressing a message opens its actions (reply, copy, delete, unsend). Opening the room marks
 * its messages read.
 */
class DatingChatroomActivity : BaseChatFragment<ActivityDatingChatroomBinding>(), ChatListener2 {

    /**
     * The Lazy itself is kept so that chatViewModel and getChatViewModel() return the same Koin
     * instance, which is created on first access.
     */
    private val chatViewModelLazy = viewModel<DatingChatViewModel>()
    /**
     * Sticker loading runs in this store's own scope, separate from the chat view model.
     */
    private val stickerStore: StickerStore by viewModel()

    /**
     * The JvmName renames the getter so it does not clash on the JVM with the explicit
     * getChatViewModel().
     */
    val chatViewModel: DatingChatViewModel
        @JvmName("chatViewModelValue") get() = chatViewModelLazy.value

    fun getChatViewModel(): DatingChatViewModel = chatViewModelLazy.value

    /**
     * Assigned in onViewCreated; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var chatMessagePagingAdapter: DatingChatAdapter
    /**
     * Assigned only in onImagesClick, and replaced on every tap.
     */
    lateinit var imageViewer: StfalconImageViewer<String>

    /**
     * These four are created in onViewCreated and used from onLoadData onward.
     */
    private lateinit var chatImageAdapter: ChatImageAdapter
    private lateinit var uploadImagesDialog: UploadImagesDialog
    private lateinit var messageActionsDialog: DatingMessageActionsDialog
    private lateinit var imagePickerLauncher: ActivityResultLauncher<PickVisualMediaRequest>

    /** The chat id; DatingChatViewModel keeps it in draftText. */
    private val chatId: String get() = chatViewModel.draftText

    override fun isChatroomScreen(): Boolean = true

    /**
     * The back icon and system back share this path. It always finishes and returns true to mark
     * the press as handled.
     */
    override fun isBackPressEnabled(): Boolean {
        // Opened from a notification, the room is the task root, so the dating home opens first.
        if (isTaskRoot) DatingNavigation.openMain(this)
        finish()
        return true
    }

    override fun onPrepareBinding() {
        // This must run before any request uses chatId. A missing extra becomes an empty string,
        // not null.
        chatViewModel.draftText = intent.getStringExtra("intent_dating_chat_id").orEmpty()
    }

    override fun onViewCreated() {
        // The adapter gets this activity as its listener, so long-presses, sender taps, image
        // taps, reply taps and answer picks come back to the overrides below.
        chatMessagePagingAdapter = DatingChatAdapter(chatViewModel, this, lifecycleScope)
        chatImageAdapter = ChatImageAdapter()
        // Both dialogs show through this activity's fragment manager, which is set here before any
        // showSafely call.
        uploadImagesDialog = UploadImagesDialog().also { it.hostFragmentManager = supportFragmentManager }
        messageActionsDialog = DatingMessageActionsDialog().also { it.hostFragmentManager = supportFragmentManager }
        // One picked image at a time, as in the forum chat.
        imagePickerLauncher = registerForActivityResult(PickVisualMedia()) { uri: Uri? ->
            chatImageAdapter.updateImages(listOfNotNull(uri))
        }
    }

    override fun onSetupListeners() {
        // reverseLayout puts item 0, the newest message, at the bottom, so the list opens at the
        // latest message and older pages extend upward.
        binding.rvChatMessages.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, true)
        binding.rvChatMessages.adapter = chatMessagePagingAdapter
        binding.rvImageUploaded.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.rvImageUploaded.adapter = chatImageAdapter
    }

    override fun onLoadData() {
        binding.ivBack.setOnClickListener { isBackPressEnabled() }
        // When images are picked, the upload dialog runs first and its onCompleted sends the text
        // with the returned file names. Otherwise only the text is sent.
        binding.ivSend.setOnClickListener {
            val images = chatImageAdapter.imageUriList
            if (images.isEmpty()) sendMessage() else {
                uploadImagesDialog.imageUris = images
                uploadImagesDialog.showSafely()
            }
        }
        binding.ivUploadImage.setOnClickListener {
            // Closes the sticker panel so it does not sit over the picker or its result.
            binding.nsvSticker.isVisible = false
            imagePickerLauncher.launch(PickVisualMediaRequest(PickVisualMedia.ImageOnly))
        }
        // Each icon loads its own sticker set, by id, into the shared sticker view.
        binding.ivSticker1.setOnClickListener { showStickers(1) }
        binding.ivSticker2.setOnClickListener { showStickers(2) }
        binding.etComment.setOnClickListener { binding.nsvSticker.isVisible = false }
        // The icon follows the field: an empty field shows icon_send, and anything else shows
        // icon_send_active.
        binding.etComment.doOnTextChanged { text, _, _, _ ->
            binding.ivSend.setImageResource(if (text.isNullOrEmpty()) R.drawable.icon_send else R.drawable.icon_send_active)
        }
        // A sticker is sent at once as a single-image message carrying its path, bypassing both
        // the text field and the picked images.
        binding.chatStickerView.setOnClickStickerListener { sticker ->
            chatViewModel.sendMessage(chatId, images = listOf(sticker.path))
        }
        // Clearing lastMessageInfo hides the reply bar through its observer.
        binding.ivCancelReplyMessage.setOnClickListener { chatViewModel.lastMessageInfo.value = null }
        // userProfile stays null until the chat info loads, so a tap before then does nothing.
        binding.ivUserAvatar.setOnClickListener { chatViewModel.userProfile?.let { onSenderClick(it) } }

        // The picked-image strip is shown only while images are waiting to be sent.
        chatImageAdapter.onImagesChanged = { binding.llImageUploaded.isVisible = it.isNotEmpty() }
        // The picked list is cleared before sending so the next send does not upload the same
        // images again.
        uploadImagesDialog.onCompleted = { fileNames ->
            chatImageAdapter.updateImages(emptyList())
            sendMessage(fileNames)
        }

        // Setting the reply target shows the reply bar through its observer.
        messageActionsDialog.onReply = { chatViewModel.lastMessageInfo.value = it }
        // A message with no text, such as an image, copies nothing.
        messageActionsDialog.onCopy = { message ->
            message.message?.let {
                (getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager)
                    .setPrimaryClip(ClipData.newPlainText(null, it))
            }
        }
        // DeleteMessageAction deletes the message, ResendMessageAction unsends it.
        messageActionsDialog.onDelete = { DeleteMessageAction(this, it).invoke() }
        messageActionsDialog.onUnsend = { ResendMessageAction(this, it).invoke() }
    }

    override fun onPostCreate() {
        // Loading runs in the lifecycle scope, so it stops when the screen is destroyed.
        lifecycleScope.launch { loadChatMessages() }

        // Loaded chat info fills the header and stores the other user for avatar taps. A failure
        // shows its text and closes the room.
        chatViewModel.chatInfo.observe(this) { state ->
            when (state) {
                is PageState.Loaded -> {
                    val chatInfo = state.data as DatingChatInfo
                    // ChatInfoStateCollector receives the same loaded state and runs in the
                    // lifecycle scope alongside the header update.
                    lifecycleScope.launch {
                        @Suppress("UNCHECKED_CAST")
                        ChatInfoStateCollector(this@DatingChatroomActivity, state as PageState<DatingChatInfo>).collect()
                    }
                    chatViewModel.userProfile = chatInfo.user
                    binding.tvUserName.text = chatInfo.user.name
                    imageLoader.loadCircleUrl(binding.ivUserAvatar, chatInfo.user.getFirstPhoto())
                }

                is PageState.Failed -> {
                    showMessage(state.message)
                    // Without chat info the header cannot be filled, so the room closes after
                    // showing the message.
                    finish()
                }

                else -> {}
            }
        }

        // A successful send reloads the pages so the new message appears, and it clears the reply
        // target. The typed text was already cleared in sendMessage.
        chatViewModel.sendMessageResult.observe(this) { state ->
            when (state) {
                is PageState.Loaded -> {
                    chatMessagePagingAdapter.refresh()
                    chatViewModel.lastMessageInfo.value = null
                }

                is PageState.Failed -> showMessage(state.message)
                else -> {}
            }
        }
        // Unsend, delete and read results trigger a refresh only on success; their failures show
        // nothing.
        chatViewModel.unsendMessageResult.observe(this) { if (it is PageState.Loaded) chatMessagePagingAdapter.refresh() }
        chatViewModel.deleteMessageResult.observe(this) { if (it is PageState.Loaded) chatMessagePagingAdapter.refresh() }
        chatViewModel.readMessagesResult.observe(this) { if (it is PageState.Loaded) chatMessagePagingAdapter.refresh() }

        // Shows the reply bar for the chosen message. A text message previews its text, an image
        // message a fixed label, and other types, such as a question (type 3), show no preview.
        chatViewModel.lastMessageInfo.observe(this) {
            binding.llReplyMessage.isVisible = it != null
            binding.tvReplyUserName.text = it?.sender?.name
            // For example, a type 2 message previews as chatroom_reply_image.
            binding.tvReplyMessageContent.text = when (it?.type) {
                ChatMessageType.Text.value -> it.message
                ChatMessageType.Image.value -> getString(R.string.chatroom_reply_image)
                else -> null
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Chat info and read state are refreshed on every resume, not only on first open, and this
        // load runs in the view model's scope.
        chatViewModel.viewModelScope.launch { app.billing2.ChatInfoLoader(chatViewModel, chatId)() }
        chatViewModel.readMessages(chatId)
    }

    private fun showStickers(stickerId: Int) {
        binding.nsvSticker.isVisible = true
        binding.chatStickerView.isVisible = true
        // stickerJob runs in the store's scope rather than the activity's.
        stickerStore.viewModelScope.launch { stickerStore.stickerJob(stickerId) }
    }

    private fun showMessage(message: String?) {
        // Nothing is shown unless the screen is resumed, and a null message is ignored.
        if (resumed && message != null) android.widget.Toast.makeText(this, message, android.widget.Toast.LENGTH_SHORT).show()
    }

    /** Sends the typed text, or the given uploaded image file names, as a reply when one is set. */
    fun sendMessage(images: List<String> = emptyList()) {
        // The text is trimmed, so a field of only spaces counts as empty.
        val message = binding.etComment.text.toString().trim()
        // For example, "  " with no images sends nothing, while " hi " sends "hi".
        if (message.isEmpty() && images.isEmpty()) return
        chatViewModel.sendMessage(chatId, message = message, images = images)
        // The field is cleared as soon as the send is requested, whether or not the send later
        // succeeds.
        binding.etComment.setText(null)
    }

    /**
     * The adapter decides which actions apply, and the dialog is given the message and those flags
     * before it shows.
     */
    override fun onMessageAction(message: DatingMessageInfo, canUnsend: Boolean, canDelete: Boolean) {
        messageActionsDialog.messageInfo = message
        messageActionsDialog.canUnsend = canUnsend
        messageActionsDialog.canDelete = canDelete
        messageActionsDialog.showSafely()
    }

    override fun onSenderClick(sender: DatingUserProfile) = DatingNavigation.openUserProfile(this, sender)

    override fun onImagesClick(images: List<String>) {
        // Each page loads its url through the activity's image loader, and the close icon in the
        // overlay runs OpenImageViewerAction.
        imageViewer = StfalconImageViewer.Builder(this, images) { imageView, url ->
            imageLoader.loadWithUrl(path = url, imageView = imageView)
        }.withOverlayView(android.widget.ImageView(this).apply {
            setImageResource(R.drawable.icon_close)
            setOnClickListener { OpenImageViewerAction(this@DatingChatroomActivity).invoke() }
        }).show()
    }

    override fun onReplyClick(replyMessage: DatingMessageInfo?) {
        // The list holds only loaded pages, so a reply outside them is not scrolled to.
        val index = chatMessagePagingAdapter.snapshot().indexOfFirst { it?.messageId == replyMessage?.messageId }
        // Only a found index scrolls the list; -1 leaves the list where it is.
        if (index >= 0) binding.rvChatMessages.scrollToPosition(index)
    }

    override fun onRefresh() {
        // The read-receipt upsell of a sent message leads to the membership page.
        DatingNavigation.openPayment(this)
    }

    /**
     * The answer is sent in the view model's scope, keyed by the question id.
     */
    override fun onAnswerSelected(questionId: String, answer: String) {
        chatViewModel.viewModelScope.launch { app.billing2.ChatQuestionAnswerer(chatViewModel, questionId, answer)() }
    }
}
