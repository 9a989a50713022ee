/*
 * Implements ChatRepository by forwarding every call, with its arguments unchanged, to the
 * injected ChatRemoteDataSource and returning the flow that source gives back. Single operations
 * such as creating, deleting, reading or sending come back as PageState flows. Chat lists and
 * message histories come back as PagingData flows for paged display. No state is kept here, so
 * each call's behaviour depends entirely on the remote source.
 */
package chat2

import app.pages.PageState
import com.torletia.base.mvvm.model.data.chat.ChatInfo
import com.torletia.base.mvvm.model.data.chat.MessageInfo
import com.torletia.base.mvvm.model.data.chat.StickerData
import com.obtefen.police.mvvm.model.datasource.chat.ChatRemoteDataSource
import androidx.paging.PagingData
import kotlinx.coroutines.flow.Flow
import repository.BaseRepository

class ChatRepositoryImpl(private val remote: ChatRemoteDataSource) : BaseRepository(), ChatRepository {

    override fun createChatroom(userId: String): Flow<PageState<ChatInfo>> {
        return remote.createChatroom(userId)
    }

    override fun deleteChatroom(chatId: String): Flow<PageState<Unit>> {
        return remote.deleteChatroom(chatId)
    }

    override fun deleteMessage(messageId: String): Flow<PageState<Unit>> {
        return remote.deleteMessage(messageId)
    }

    override fun getChatInfo(chatId: String): Flow<PageState<ChatInfo>> {
        return remote.getChatInfo(chatId)
    }

    /**
     * Paged per chat; chatId is handed straight to the remote source, with no local caching in
     * between.
     */
    override fun getChatMessages(chatId: String): Flow<PagingData<MessageInfo>> {
        return remote.getChatMessages(chatId)
    }

    override fun getChats(): Flow<PagingData<ChatInfo>> {
        return remote.getChats()
    }

    override fun getSticker(stickerId: Int): Flow<PageState<StickerData>> {
        return remote.getSticker(stickerId)
    }

    override fun readMessages(chatId: String): Flow<PageState<Unit>> {
        return remote.readMessages(chatId)
    }

    override fun sendMessage(
        chatId: String,
        message: String,
        images: List<String>,
        sticker: String?
    ): Flow<PageState<Unit>> {
        // A null sticker is passed through as null; message and images go along exactly as given.
        return remote.sendMessage(chatId, message, images, sticker)
    }

    override fun unsendMessage(messageId: String): Flow<PageState<Unit>> {
        return remote.unsendMessage(messageId)
    }
}
