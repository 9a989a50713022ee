/*
 * Builds post paging sources for a given feed filter, passing the paging flag through unchanged.
 */
package com.obtefen.police.mvvm.model.datasource.main

import androidx.paging.PagingSource
import com.obtefen.police.mvvm.model.data.post.PostInfo
import com.obtefen.police.mvvm.model.datasource.paging.PostsPagingSource
import app.feed.FeedFilter

class PostPagingFactory(private val type: FeedFilter, private val hasPaging: Boolean) :
    () -> PagingSource<Long, PostInfo> {
    /**
     * Both constructor values go to each new PostsPagingSource, so every source from one factory
     * shares the same filter and paging mode.
     */
    override fun invoke(): PagingSource<Long, PostInfo> {
        return PostsPagingSource(type, hasPaging)
    }
}
