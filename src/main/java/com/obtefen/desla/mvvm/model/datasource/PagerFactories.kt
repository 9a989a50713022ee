package com.obtefen.desla.mvvm.model.datasource

import androidx.paging.PagingSource
import com.obtefen.desla.mvvm.model.data.DatingChatInfo
import com.obtefen.desla.mvvm.model.data.DatingMessageInfo
import com.obtefen.desla.mvvm.model.datasource.paging.DatingChatMessagesPagingSource
import com.obtefen.desla.mvvm.model.datasource.paging.DatingChatsPagingSource

/**
 * The paging source factories of DatingChatRemoteDataSource's pagers: each call makes a new source.
 */
class ChatMessagesPagerFactory(private val chatId: String) : () -> PagingSource<Long, DatingMessageInfo> {
    override fun invoke(): PagingSource<Long, DatingMessageInfo> = DatingChatMessagesPagingSource(chatId)
}

object ChatListPagerFactory : () -> PagingSource<Long, DatingChatInfo> {
    override fun invoke(): PagingSource<Long, DatingChatInfo> = DatingChatsPagingSource()
}
