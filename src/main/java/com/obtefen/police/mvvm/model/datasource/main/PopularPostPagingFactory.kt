/*
 * Supplies a fresh MyPostsPagingSource on each call, for use as a pager's source factory.
 */
package com.obtefen.police.mvvm.model.datasource.main

import androidx.paging.PagingSource
import com.obtefen.police.mvvm.model.data.post.PostInfo
import com.obtefen.police.mvvm.model.datasource.paging.MyPostsPagingSource

class PopularPostPagingFactory : () -> PagingSource<Long, PostInfo> {
    /**
     * A new instance per call lets paging replace an invalidated source.
     */
    override fun invoke(): PagingSource<Long, PostInfo> {
        return MyPostsPagingSource()
    }
}
