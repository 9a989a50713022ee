/*
 * Chat data operations exposed as Flows. Single actions and lookups emit PageState values,
 * carrying Unit where nothing is returned. Chat and message lists emit PagingData for incremental
 * loading.
 */
package chat2;

import com.torletia.base.mvvm.model.data.chat.ChatInfo;
import com.torletia.base.mvvm.model.data.chat.MessageInfo;
import com.torletia.base.mvvm.model.data.chat.StickerData;

import java.util.List;

import androidx.paging.PagingData;

import kotlin.Unit;

import kotlinx.coroutines.flow.Flow;

import app.pages.PageState;

public interface ChatRepository {
    Flow<PageState<ChatInfo>> createChatroom(String friendId);

    Flow<PageState<Unit>> deleteChatroom(String chatRoomId);

    Flow<PageState<Unit>> deleteMessage(String messageId);

    Flow<PageState<ChatInfo>> getChatInfo(String chatInfoId);

    Flow<PagingData<MessageInfo>> getChatMessages(String chatRoomId);

    Flow<PagingData<ChatInfo>> getChats();

    Flow<PageState<StickerData>> getSticker(int stickerId);

    Flow<PageState<Unit>> readMessages(String chatRoomId);

    /**
     * Message content is passed as a list of strings, together with a type string and a separate
     * media string.
     */
    Flow<PageState<Unit>> sendMessage(String chatId, String messageType, List<String> message, String media);

    Flow<PageState<Unit>> unsendMessage(String messageId);
}
