/*
 * Exposes chat actions to the UI, and each non-suspend action launches a coroutine in
 * viewModelScope. sendMessage, readMessages and unsendMessage collect a repository flow and copy
 * every emitted PageState into sendResult, readResult or unsendResult through small collector
 * classes. Those collectors and the message helpers get this view model and reach the repository
 * through the public repository field. chatId and latestMessage are shared state that
 * updateUserStatus and sendMessage read later.
 */
package app.auth

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.pages.PageState
import app.viewmodel.BaseViewModel
import chat2.ChatRepositoryImpl
import com.torletia.base.mvvm.model.data.chat.ChatInfo
import com.torletia.base.mvvm.model.data.chat.MessageInfo
import com.torletia.base.mvvm.model.data.user.IUserInfo
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class ChatViewModel(
    repo: ChatRepositoryImpl
) : BaseViewModel() {

    // Define Result LiveData
    val sendResult = MutableLiveData<PageState<Unit>>()
    val readResult = MutableLiveData<PageState<Unit>>()
    val chatInfoResult = MutableLiveData<PageState<ChatInfo>>()
    val chatInfoUpdate = MutableLiveData<PageState<ChatInfo>>()
    val reportResult = MutableLiveData<PageState<Unit>>()
    val unsendResult = MutableLiveData<PageState<Unit>>()
    val blockResult = MutableLiveData<PageState<Unit>>()

    /**
     * Its messageId goes along with each send; while it holds no value, null is passed instead.
     */
    val latestMessage = MutableLiveData<MessageInfo>()

    val repository: ChatRepositoryImpl = repo

    /**
     * updateUserStatus reads this field, so set it to the open chat before calling that method;
     * the chatId parameters of the other actions never change it.
     */
    var chatId: String = ""
    var currentUser: IUserInfo? = null

    val pendingChatId = MutableStateFlow<String?>(null)


    fun createChat(userId: String) { viewModelScope.launch { createChatroomCoroutine(userId) } }

    fun deleteChatroom(chatId: String) { viewModelScope.launch { deleteChatroomCoroutine(chatId) } }

    fun deleteMessage(messageId: String) { viewModelScope.launch { deleteMessageJob(this@ChatViewModel, messageId) } }

    fun unsendMessage(messageId: String) { viewModelScope.launch { UnsendMessageLambda(this@ChatViewModel, messageId)() } }

    fun getChatInfo(chatId: String) { viewModelScope.launch { getChatInfoJob(this@ChatViewModel, chatId) } }

    fun readMessages(chatId: String) { viewModelScope.launch { ReadMessagesLambda(this@ChatViewModel, chatId)() } }

    /** The latest loaded chat info; sent messages compare its readAt to show "read". */
    val readStatusFlow = MutableStateFlow<ChatInfo?>(null)

    /** Publishes a loaded chat info to readStatusFlow. */
    suspend fun observeChatInfo(state: PageState.Loaded<ChatInfo>) { readStatusFlow.emit(state.data) }

    /** Marks the current chat read for the user just shown; results land in readResult. */
    suspend fun updateUserStatus() { ReadMessagesLambda(this, chatId)() }

    /**
     * Sends a message, passing along the id of the latest known message
     */
    fun sendMessage(chatId: String, message: String, images: List<String>) {
        // viewModelScope runs on the main dispatcher, which lets the collectors assign
        // LiveData.value directly; the job is cancelled when the view model is cleared.
        viewModelScope.launch {
            repository.sendMessage(
                chatId,
                message,
                images,
                latestMessage.value?.messageId
            ).collect(
                SendMessageCollector(this@ChatViewModel)
            )
        }
    }
}
