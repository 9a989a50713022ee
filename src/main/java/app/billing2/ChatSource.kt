package app.billing2

import androidx.paging.PagingData
import com.obtefen.desla.mvvm.model.data.DatingChatInfo
import kotlinx.coroutines.flow.Flow

/**
 * The paged dating chats of DatingChatViewModel, cached in its scope so the chat list and the
 * new-match row can both collect them.
 */
class ChatSource(val chats: Flow<PagingData<DatingChatInfo>>)
