/*
 * Builds comment paging sources for one fixed post.
 */
package com.obtefen.police.mvvm.model.datasource.main

import androidx.paging.PagingSource
import com.obtefen.police.mvvm.model.data.comment.CommentInfo
import com.obtefen.police.mvvm.model.datasource.paging.PostCommentsPagingSource

class CommentPagingFactory(private val postId: String) : () -> PagingSource<Long, CommentInfo> {
    /**
     * Returns a new source on each call, because a paging source cannot be reused once it is
     * invalidated.
     */
    override fun invoke(): PagingSource<Long, CommentInfo> {
        return PostCommentsPagingSource(postId = postId)
    }
}
