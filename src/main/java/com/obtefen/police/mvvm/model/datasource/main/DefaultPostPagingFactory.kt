/*
 * Supplies a fresh favorite-posts paging source each time a pager invokes it.
 */
package com.obtefen.police.mvvm.model.datasource.main

import androidx.paging.PagingSource
import com.obtefen.police.mvvm.model.data.post.PostInfo
import com.obtefen.police.mvvm.model.datasource.paging.MyFavoritePostsPagingSource

class DefaultPostPagingFactory : () -> PagingSource<Long, PostInfo> {
    /**
     * Takes no arguments, so each call yields an identically configured source.
     */
    override fun invoke(): PagingSource<Long, PostInfo> {
        return MyFavoritePostsPagingSource()
    }
}
