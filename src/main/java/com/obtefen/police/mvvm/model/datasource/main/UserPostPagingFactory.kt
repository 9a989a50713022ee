/*
 * Builds post paging sources limited to one user's posts.
 */
package com.obtefen.police.mvvm.model.datasource.main

import androidx.paging.PagingSource
import com.obtefen.police.mvvm.model.data.post.PostInfo
import com.obtefen.police.mvvm.model.datasource.paging.PostsPagingSource
import app.feed.UserFilter

class UserPostPagingFactory(private val userId: String) : () -> PagingSource<Long, PostInfo> {
    /**
     * Wraps the user id in a UserFilter and always enables paging, so the general
     * PostsPagingSource does the loading.
     */
    override fun invoke(): PagingSource<Long, PostInfo> {
        return PostsPagingSource(UserFilter(userId), true)
    }
}
