/*
 * Runs a single chat screen: it reads the chat id from the launching intent, streams that chat's
 * paged messages into a RecyclerView, and lets the user send text, one picked image or stickers,
 * reply to, copy, delete or unsend messages, and report or block the other user. onViewCreated
 * builds the adapters and dialogs that onLoadData wires to clicks and callbacks, onSetupListeners
 * attaches to the lists, and onPostCreate uses to start paging and observers; those hooks read the
 * lateinit fields, so onViewCreated must run first. Most successful results call refresh on the
 * paging adapter so the list reloads. ChatViewModel.latestMessage holds the reply target and
 * drives the reply bar.
 */
package com.obtefen.police.mvvm.view.chat

import app.chat.ui.ChatImageAdapter
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts.PickVisualMedia
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.paging.LoadState
import androidx.recyclerview.widget.RecyclerView
import app.ui.dialog.BaseBindingChatFragment
import app.ui.dialog.CommonDialogFragment
import chatdata.ChatMessageType
import app.notification2.ChatMessageAdapter
import com.torletia.base.mvvm.model.data.chat.MessageInfo
import com.torletia.base.mvvm.model.data.user.UserSimpleInfo
import com.stfalcon.imageviewer.StfalconImageViewer
import com.obtefen.police.R
import com.obtefen.police.databinding.ActivityChatroomBinding
import chat.dialogs.ChatMessageActionsDialog
import chat.dialogs.ReportContentDialog
import chat.dialogs.ReportUserDialog
import app.core.extension.copyToClipboard
import app.core.extension.finishSlideRight
import app.core.extension.finishWithoutEnterAnimation
import app.core.extension.hideKeyboard
import app.core.extension.registerActivityResult
import extension.setSpacing
import app.core.extension.showToast
import app.core.extension.simpleClassName
import app.core.extension.useHorizontalLayoutManager
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.launch
import listener.ChatMessageListener
import navigation.Navigator
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.ui.overlay.CloseOverlayView
import app.pages.PageState
import app.auth.AccountViewModel
import app.auth.ChatViewModel
import app.auth.SettingsViewModel
import app.dialog.post.UploadImagesDialog

class ChatroomActivity : BaseBindingChatFragment<ActivityChatroomBinding>(), ChatMessageListener {
    companion object {
        /**
         * Position 0, used both as the scroll target after a refresh and as the first page shown
         * in the image viewer.
         */
        private const val DEFAULT_INDEX: Int = 0
    }

    /**
     * Koin resolves these view models lazily, on the first access to value, so a view model that
     * is never touched is never created.
     */
    private val reportViewModelLazy: Lazy<SettingsViewModel> = viewModel()
    private val blockViewModelLazy: Lazy<AccountViewModel> = viewModel()

    /**
     * Set in onViewCreated; reading any of these lateinit fields before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var imageActionResultLauncher: ActivityResultLauncher<PickVisualMediaRequest>
    private lateinit var uploadImagesDialog: UploadImagesDialog
    private lateinit var chatImageAdapter: ChatImageAdapter
    private lateinit var reportUserDialog: ReportUserDialog
    private lateinit var confirmBlockUserDialog: CommonDialogFragment
    private lateinit var reportContentDialog: ReportContentDialog
    private lateinit var chatMessageActionsDialog: ChatMessageActionsDialog

    private lateinit var chatMessagePagingAdapter: ChatMessageAdapter

    private lateinit var postOverlayView: CloseOverlayView
    /**
     * Reassigned on every showImageViewer call, so it only refers to the viewer opened most
     * recently.
     */
    private lateinit var imageViewer: StfalconImageViewer<String>

    private val chatViewModelLazy: Lazy<ChatViewModel> = viewModel()

    /**
     * Every access goes through the same Lazy, so all callers, including the paging adapter, share
     * one ChatViewModel instance.
     */
    fun getChatViewModel(): ChatViewModel {
        return chatViewModelLazy.value
    }

    /**
     * Images confirmed in the upload dialog and waiting to be sent by sendMessage, which empties
     * the list again after each send.
     */
    private var selectedImageUris: List<String> = emptyList()

    override fun isChatroomScreen(): Boolean = true

    /**
     * Used both for the back button and after a successful block; when this activity is the task
     * root it opens the main screen first, so finishing does not leave the task without an
     * activity.
     */
    override fun isBackPressEnabled(): Boolean {
        if (isTaskRoot) {
            Navigator.openMain(this)
        }
        finishWithoutEnterAnimation()
        return true
    }

    override fun onViewCreated() {
        // Only the first picked image is kept, and it replaces whatever the adapter held before;
        // for example, picking three images leaves one in the upload strip.
        imageActionResultLauncher = registerActivityResult { uris ->
            val limitedImages = uris.take(1)
            chatImageAdapter.updateImages(limitedImages)
        }
        uploadImagesDialog = UploadImagesDialog()
        uploadImagesDialog.hostFragmentManager = supportFragmentManager

        chatImageAdapter = ChatImageAdapter()

        reportUserDialog = ReportUserDialog()
        reportUserDialog.hostFragmentManager = supportFragmentManager

        confirmBlockUserDialog = CommonDialogFragment().also {
            it.hostFragmentManager = supportFragmentManager
            it.configureFromResources(
                titleRes = R.string.confirm_block_user_title,
                contentRes = null,
                positiveTextRes = R.string.common_ok,
                negativeTextRes = R.string.common_cancel
            )
        }

        reportContentDialog = ReportContentDialog()
        reportContentDialog.hostFragmentManager = supportFragmentManager

        chatMessageActionsDialog = ChatMessageActionsDialog()
        chatMessageActionsDialog.hostFragmentManager = supportFragmentManager

        // The adapter gets this activity as its ChatMessageListener, so message long-presses,
        // image taps, profile taps and reply-scroll requests come back to the overrides below.
        chatMessagePagingAdapter = ChatMessageAdapter(
            chatViewModel = getChatViewModel(),
            listener = this,
            coroutineScope = lifecycleScope
        )
    }

    override fun onLoadData() {
        binding.ivBack.onThrottledClick { isBackPressEnabled() }
        binding.ivOptions.onThrottledClick {
            reportUserDialog.showSafely()
        }
        binding.ivUserAvatar.onThrottledClick {
            val currentUser = getChatViewModel().currentUser
            currentUser?.let {
                Navigator.openUserProfile(this, it.userId, false, null)
            }
        }
        // With no pending images, the text is sent at once; otherwise the images go to the upload
        // dialog, whose onImagesSelected callback later sends them together with the text.
        binding.ivSend.onThrottledClick {
            val images = chatImageAdapter.imageUriList
            if (images.isEmpty()) {
                sendMessage()
            } else {
                uploadImagesDialog.setImages(images)
            }
        }
        binding.ivUploadImage.onThrottledClick {
            hideKeyboard()
            imageActionResultLauncher.launch(
                PickVisualMediaRequest(
                    PickVisualMedia.ImageOnly
                )
            )
        }
        // Both sticker buttons open the same sticker panel and differ only in the argument passed
        // to getStickers.
        binding.ivSticker1.onThrottledClick {
            hideKeyboard()
            binding.nsvSticker.isVisible = true
            binding.chatStickerView.isVisible = true
            binding.chatStickerView.viewModel.getStickers(3)
        }
        binding.ivSticker2.onThrottledClick {
            hideKeyboard()
            binding.nsvSticker.isVisible = true
            binding.chatStickerView.isVisible = true
            binding.chatStickerView.viewModel.getStickers(1)
        }
        // Tapping the text field hides the sticker panel.
        binding.etComment.onThrottledClick {
            binding.nsvSticker.isVisible = false
        }
        val onComment: TextView = binding.etComment
        onComment.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
            }

            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {
            }

            // The send icon turns active as soon as the field holds any character, including
            // spaces, although sendMessage later trims them away.
            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                binding.ivSend.loadImageResource(
                    if (text.isNullOrEmpty()) R.drawable.icon_send else R.drawable.icon_send_active
                )
            }
        })
        // A sticker is sent at once as an image-only message holding the sticker path, bypassing
        // sendMessage, so the typed text and pending images stay untouched.
        binding.chatStickerView.setOnClickStickerListener { selectedSticker ->
            val chatId = getChatViewModel().chatId
            getChatViewModel().sendMessage(chatId = chatId, message = "", images = listOf(selectedSticker.path))
        }
        // Clearing latestMessage makes its observer hide the reply bar.
        binding.ivCancelReplyMessage.onThrottledClick {
            getChatViewModel().latestMessage.value = null
        }

        // Order matters: the URIs are stored first, the upload strip is emptied, and then
        // sendMessage reads selectedImageUris together with the current text.
        uploadImagesDialog.onImagesSelected = {
            selectedImageUris = it
            chatImageAdapter.updateImages(emptyList())
            sendMessage()
        }

        // The upload strip is visible only while the adapter holds at least one image.
        chatImageAdapter.onImagesChanged = {
            binding.llImageUploaded.isVisible = it.isNotEmpty()
        }

        reportUserDialog.onReport = {
            reportContentDialog.showSafely()
        }

        reportUserDialog.onBlock = {
            confirmBlockUserDialog.showSafely()
        }

        // If the chat user has not been loaded yet, the userId is null and the report is dropped
        // without feedback.
        reportContentDialog.onReportSelected = { reportType ->
            val userId = getChatViewModel().currentUser?.userId
            if (userId != null) {
                val viewModel = reportViewModelLazy.value
                viewModel.reportUser(entityId = userId, reportType = reportType)
            }
        }

        // The result arrives through blockResult, whose observer leaves the screen on success.
        confirmBlockUserDialog.onPositiveCallback = {
            val userId = getChatViewModel().currentUser?.userId
            if (userId != null) {
                blockViewModelLazy.value.blockUser(userId = userId, block = true)
            }
        }

        // Setting the reply target shows the reply bar through the latestMessage observer; a later
        // successful send clears it.
        chatMessageActionsDialog.onReply = { message ->
            getChatViewModel().latestMessage.value = message
        }

        chatMessageActionsDialog.onCopy = { message ->
            message.message?.let { messageContent ->
                copyToClipboard(messageContent)
            }
        }

        // A fresh confirmation dialog is built for each delete request, and a message without an
        // id is never deleted.
        chatMessageActionsDialog.onDelete = { message ->
            val dialog = CommonDialogFragment().also {
                it.hostFragmentManager = supportFragmentManager
                it.configureFromResources(
                    titleRes = R.string.chatroom_delete_message_title,
                    contentRes = R.string.chatroom_delete_message_content,
                    positiveTextRes = R.string.common_ok,
                    negativeTextRes = R.string.common_cancel
                )
            }
            dialog.onPositiveCallback = {
                val messageId = message.messageId
                messageId?.let(getChatViewModel()::deleteMessage)
            }
            dialog.showSafely()
        }

        // Same flow as delete but without body text; it calls unsendMessage, and unsendResult
        // refreshes the list on success.
        chatMessageActionsDialog.onUnsend = { message ->
            val dialog = CommonDialogFragment().also {
                it.hostFragmentManager = supportFragmentManager
                it.configureFromResources(
                    titleRes = R.string.chatroom_unsend_message_title,
                    contentRes = null,
                    positiveTextRes = R.string.common_ok,
                    negativeTextRes = R.string.common_cancel
                )
            }
            dialog.onPositiveCallback = {
                val messageId = message.messageId
                messageId?.let(getChatViewModel()::unsendMessage)
            }
            dialog.showSafely()
        }
    }

    override fun onPrepareBinding() {
        // A missing extra becomes an empty chat id rather than null, and every later view-model
        // call uses that value.
        getChatViewModel().chatId = intent.getStringExtra("intent_chat_id").orEmpty()
    }

    override fun onSetupListeners() {
        binding.rvImageUploaded.useHorizontalLayoutManager()
        // Horizontal strip of pending upload thumbnails, spaced by the shared setSpacing
        // extension.
        binding.rvImageUploaded.setSpacing(bottom = 20)
        binding.rvImageUploaded.adapter = chatImageAdapter
        binding.rvChatMessages.adapter = chatMessagePagingAdapter
    }

    override fun onPostCreate() {
        lifecycleScope.launch {
            // submitData suspends while the flow keeps emitting, so this collection gets its own
            // coroutine to keep from blocking the launches below.
            getChatViewModel().repository.getChatMessages(getChatViewModel().chatId).collect(chatMessagePagingAdapter::submitData)
        }
        lifecycleScope.launch {
            // React only when the refresh state changes
            chatMessagePagingAdapter.loadStateFlow
                .distinctUntilChangedBy { it.refresh }
                .collect { loadStates ->
                    when (val refresh = loadStates.refresh) {
                        is LoadState.NotLoading -> {
                            // Each time a refresh finishes, the list jumps to the first position,
                            // including refreshes caused by send, delete or read results.
                            binding.rvChatMessages.scrollToPosition(DEFAULT_INDEX)
                        }

                        is LoadState.Error -> {
                            // The error toast is shown only while the screen is resumed, so
                            // refresh failures in the background stay silent.
                            if (resumed) {
                                showToast(message = refresh.error.message)
                            }
                        }

                        LoadState.Loading -> {}
                    }
                }
        }
        // On load, the header is updated only when the user differs from the cached currentUser,
        // which avoids reloading the avatar and user status on every update; the message list is
        // refreshed every time. A failed load closes the screen.
        getChatViewModel().chatInfoUpdate.observe(this) { state ->
            when (state) {
                is PageState.Loading -> {}
                is PageState.Loaded -> {
                    lifecycleScope.launch {
                        getChatViewModel().observeChatInfo(state)
                    }
                    val chatInfo = state.data
                    if (chatInfo.user != getChatViewModel().currentUser) {
                        getChatViewModel().currentUser = chatInfo.user
                        binding.tvUserName.text = chatInfo.user.userName
                        imageLoader.load(binding.ivUserAvatar, chatInfo.user.picture)
                        lifecycleScope.launch {
                            getChatViewModel().updateUserStatus()
                        }
                    }
                    chatMessagePagingAdapter.refresh()
                }

                is PageState.Failed -> {
                    showToast(message = state.message)
                    finishSlideRight()
                }
            }
        }

        // A successful send reloads the list and drops the reply target; a failure keeps the text
        // cleared by sendMessage and only shows a toast.
        getChatViewModel().sendResult.observe(this) { state ->
            when (state) {
                is PageState.Loading -> {}
                is PageState.Loaded -> {
                    chatMessagePagingAdapter.refresh()
                    getChatViewModel().latestMessage.value = null
                }

                is PageState.Failed -> {
                    showToast(message = state.message)
                }
            }
        }

        // This is the AccountViewModel result of the user's block action; success leaves the chat
        // through the same path as the back button.
        blockViewModelLazy.value.blockResult.observe(this) { state ->
            when (state) {
                is PageState.Loading -> {}
                is PageState.Loaded -> {
                    isBackPressEnabled()
                }

                is PageState.Failed -> {
                    showToast(message = state.message)
                }
            }
        }

        getChatViewModel().readResult.observe(this) { state ->
            when (state) {
                is PageState.Loading -> {}
                is PageState.Loaded -> {
                    chatMessagePagingAdapter.refresh()
                }

                is PageState.Failed -> {
                    showToast(message = state.message)
                }
            }
        }

        // Unsend and block results from ChatViewModel only trigger a list refresh; their failures
        // are not shown.
        getChatViewModel().unsendResult.observe(this) { if (it is PageState.Loaded) chatMessagePagingAdapter.refresh() }
        getChatViewModel().blockResult.observe(this) { if (it is PageState.Loaded) chatMessagePagingAdapter.refresh() }

        reportViewModelLazy.value.updateResult.observe(this) { state ->
            when (state) {
                is PageState.Loading -> {}
                is PageState.Loaded -> {
                    chatMessagePagingAdapter.refresh()
                }

                is PageState.Failed -> {
                    showToast(message = state.message)
                }
            }
        }

        // The reply preview shows the text of a Text message, a fixed label for an Image message,
        // and nothing for any other type.
        getChatViewModel().latestMessage.observe(this) {
            val isReadyToReply = it != null
            binding.llReplyMessage.isVisible = isReadyToReply
            binding.tvReplyUserName.text = it?.sender?.userName
            binding.tvReplyMessageContent.text = when (it?.type) {
                ChatMessageType.Text.value -> it?.message
                ChatMessageType.Image.value -> getString(R.string.chatroom_reply_image)
                else -> null
            }
        }
    }

    /**
     * Trims the typed text and sends nothing when it is blank and no images are pending; for
     * example, "  " with no images returns early, while "  hi " sends "hi".
     */
    fun sendMessage() {
        val message = binding.etComment.text.toString().trim()
        if (message.isEmpty() && selectedImageUris.isEmpty()) {
            return
        }
        val chatId = getChatViewModel().chatId
        getChatViewModel().sendMessage(chatId = chatId, message = message, images = selectedImageUris)
        binding.etComment.setText(null)
        selectedImageUris = emptyList()
    }

    /**
     * Asks for chat info again; the result reaches the chatInfoUpdate observer, which refreshes
     * the header and message list.
     */
    fun refreshChat() {
        val chatViewModel = getChatViewModel()
        val chatId = getChatViewModel().chatId
        chatViewModel.getChatInfo(chatId)
    }

    /**
     * Reloads chat info and then marks the chat's messages as read; a successful read refreshes
     * the list through readResult.
     */
    fun reloadChatMessages() {
        refreshChat()
        val chatViewModel = getChatViewModel()
        val chatId = getChatViewModel().chatId
        chatViewModel.readMessages(chatId)
    }

    /**
     * Called by the message adapter; the dialog's options depend on the unsend and delete flags
     * for the chosen message.
     */
    override fun showMessageActions(messageInfo: MessageInfo, canUnsend: Boolean, canDelete: Boolean) {
        chatMessageActionsDialog.message = messageInfo
        chatMessageActionsDialog.canUnsend = canUnsend
        chatMessageActionsDialog.canDelete = canDelete
        chatMessageActionsDialog.showSafely()
    }

    override fun showImageViewer(images: List<String>) {
        // The overlay's close button dismisses imageViewer; that field is assigned just below,
        // before the viewer can be shown and the button tapped.
        postOverlayView = CloseOverlayView(this).apply {
            setOnClickCloseListener {
                imageViewer.dismiss()
            }
        }
        imageViewer = StfalconImageViewer.Builder<String>(this, images) { imageView, url ->
            imageLoader.load(imageView, url)
        }
            .withStartPosition(DEFAULT_INDEX)
            .withOverlayView(postOverlayView)
            .show()
    }

    override fun openUserProfile(user: UserSimpleInfo) {
        Navigator.openUserProfile(this, user.userId, false, null)
    }

    /**
     * indexOfFirst returns -1, which equals NO_POSITION, when the message is not in the loaded
     * snapshot, and then nothing scrolls; a null message matches the first loaded item whose id is
     * also null.
     */
    override fun scrollToMessage(message: MessageInfo?) {
        val snapshot = chatMessagePagingAdapter.snapshot()
        val messageId = message?.messageId
        val index = snapshot.indexOfFirst { it?.messageId == messageId }.takeIf {
            it != RecyclerView.NO_POSITION
        } ?: return
        // Any exception from the scroll is only logged at debug level, so a failed jump never
        // closes the screen.
        try {
            binding.rvChatMessages.smoothScrollToPosition(index)
        } catch (e: Exception) {
            Log.d(simpleClassName(), "exception: ${e.message}")
        }
    }

    /**
     * Events for other chats, or arriving while this screen is not resumed, are ignored.
     */
    override fun onChatStarted(chatId: String, userName: String) {
        if (resumed && chatId == getChatViewModel().chatId) {
            refreshChat()
        }
    }

    /**
     * Besides refreshing chat info, an ended chat also marks its messages read.
     */
    override fun onChatEnded(chatId: String, userName: String) {
        if (resumed && chatId == getChatViewModel().chatId) {
            reloadChatMessages()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Loads chat info and marks messages read once per creation, using the chatId stored in
        // the view model at that point.
        reloadChatMessages()
    }
}
