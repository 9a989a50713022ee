/*
 * Builds one page of favorite posts. It fetches playlist entities before the given key, keeps only
 * entries of type Post that carry a non-null post, and passes the result to the database's
 * updatePostExtraInfo before returning it.
 */
package com.obtefen.police.mvvm.model.datasource.paging

import androidx.paging.PagingSource
import auth.AuthHeaderProvider
import apiresult.toResult
import com.obtefen.police.constants.Constants
import com.obtefen.police.mvvm.model.api.ApiServices
import com.obtefen.police.mvvm.model.data.playlist.PlaylistEntityData
import com.obtefen.police.mvvm.model.data.post.PostInfo
import com.obtefen.police.mvvm.model.data.realm.Database
import app.feed.PostType
import org.koin.core.component.get
import paging.BasePagingSource

class MyFavoritePostsPagingSource : BasePagingSource<Long, PostInfo>() {
    private val authManager : AuthHeaderProvider by lazy { get() }
    private val apiManager : ApiServices by lazy { get() }
    private val constants : Constants by lazy { get() }
    private val database : Database by lazy { get() }

    override suspend fun getData(key: Long, params: PagingSource.LoadParams<Long>): List<PostInfo> {
        val userPostsEntityDataList: List<PlaylistEntityData> = apiManager.playListApi.getPlaylistEntities(
            url = constants.sessionKey,
            headers = authManager.getAuthHeaders(null),
            before = key,
            count = params.loadSize
        ).toResult()
        // Filtering can make a page shorter than loadSize, or even empty, when the API returned a
        // full page.
        val postsList: MutableList<PostInfo> = ArrayList()
        for (userPostsEntityData in userPostsEntityDataList) {
            // Entries of any other type, or Post entries with no post object, are skipped.
            if (userPostsEntityData.type === PostType.Post) {
                val post = userPostsEntityData.post
                if (post != null) {
                    postsList.add(post)
                }
            }
        }
        // This runs on the filtered list, so skipped entries never reach the database update.
        database.updatePostExtraInfo(postsList)
        return postsList
    }
}
