/*
 * Holds the chat screens' state. Each action launches a coroutine in viewModelScope that collects
 * a repository Flow and writes each emitted PageState into its own LiveData, which the screens
 * observe. The repository is injected lazily through Koin on first use. Both send paths read
 * lastMessageInfo to pick a reply target, so it must be set before a send for the message to carry
 * one. Extension functions in sibling files add further actions in the same pattern.
 */
package app.billing2

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.viewmodel.BaseViewModel
import com.torletia.base.mvvm.model.data.chat.ChatQuestion
import com.obtefen.desla.mvvm.model.data.DatingChatInfo
import com.obtefen.desla.mvvm.model.data.DatingMessageInfo
import com.obtefen.desla.mvvm.model.data.DatingUserProfile
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.Flow
import androidx.lifecycle.LiveData
import androidx.paging.cachedIn
import kotlinx.coroutines.launch
import org.koin.core.component.inject
import app.pages.PageState
import app.dating.repository.DatingChatRepository

class DatingChatViewModel : BaseViewModel() {

    val chatService: DatingChatRepository by inject()

    /**
     * The chat info the room last loaded (its read mark), null before the first load.
     */
    val loadingState = MutableStateFlow<DatingChatInfo?>(null)

    var userProfile: DatingUserProfile? = null
    var draftText: String = ""

    val sendMessageResult = MutableLiveData<PageState<Unit>>()

    val sendUserMessageResult = MutableLiveData<PageState<Unit>>()
    val readMessagesResult = MutableLiveData<PageState<Unit>>()
    private val pendingResult = MutableLiveData<PageState<Unit>>()

    val chatInfo = MutableLiveData<PageState<*>>()
    val chatQuestions = MutableLiveData<PageState<List<ChatQuestion>>>()
    val sendResult = MutableLiveData<PageState<Unit>>()
    val lastSendResult = MutableLiveData<PageState<Unit>>()
    val unsendMessageResult = MutableLiveData<PageState<Unit>>()
    val deleteMessageResult = MutableLiveData<PageState<*>>()
    val lastMessageInfo = MutableLiveData<DatingMessageInfo>()

    fun sendMessage(
        chatId: String,
        message: String = "",
        images: List<String> = emptyList(),
        questionId: String = ""
    ) {
        viewModelScope.launch {
            // Null when no last message is known, in which case the send carries no reply target.
            val replyToMessageId = lastMessageInfo.value?.messageId
            chatService.sendMessage(chatId, message, images, questionId, replyToMessageId)
                .collect { sendMessageResult.value = it }
        }
    }

    // region states the chat list and chat screens read
    val answerChatQuestionResult = MutableLiveData<PageState<*>>()
    val deleteChatroomResult = MutableLiveData<PageState<*>>()
    /**
     * Read-only views of deleteChatroomResult and loadingState for observers; the getters return
     * those same objects, not copies.
     */
    val deleteChatState: LiveData<PageState<*>> get() = deleteChatroomResult
    val readStatusFlow: Flow<DatingChatInfo?> get() = loadingState
    /**
     * Built on first access; cachedIn keeps the loaded pages in viewModelScope so new collectors
     * reuse them instead of reloading.
     */
    val chatSource by lazy { ChatSource(chatService.getChats().cachedIn(viewModelScope)) }

    fun deleteChat(chatId: String) {
        viewModelScope.launch { ChatroomDeleter(this@DatingChatViewModel, chatId)() }
    }

    fun loadChatQuestions() = getQuestions()
    // endregion
}
