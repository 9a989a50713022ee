/*
 * Loads pages of posts for one feed filter by choosing an API call and URL from that filter,
 * passing the current position and the requested load size. Each fetched page goes to the local
 * database through updatePostExtraInfo before it is returned. The hasPaging flag, set at
 * construction, decides whether later pages may be requested at all.
 */
package com.obtefen.police.mvvm.model.datasource.paging

import androidx.paging.PagingSource
import auth.AuthHeaderProvider as AuthManager
import apiresult.unwrap
import com.obtefen.police.constants.Constants
import com.obtefen.police.mvvm.model.api.ApiServices
import com.obtefen.police.mvvm.model.data.Post
import com.obtefen.police.mvvm.model.data.realm.Database
import app.feed.CategoryFilter
import app.feed.DepartmentFilter
import app.feed.FacilityFilter
import app.feed.FeedFilter
import app.feed.HotFilter
import app.feed.NewFilter
import app.feed.NewestNewsFilter
import app.feed.SuggestedNewsFilter
import app.feed.TagFilter
import app.feed.UserFavoriteFilter
import app.feed.UserFilter
import app.feed.VoteType
import org.koin.core.component.inject
import paging.BasePagingSource

class PostsPagingSource(private val type: FeedFilter, private val hasPaging: Boolean) : BasePagingSource<Long, Post>() {
    val authManager: AuthManager by inject()
    val apiManager: ApiServices by inject()
    val constants: Constants by inject()
    private val database: Database by inject()


    /**
     * The when is an expression with no else branch, so every FeedFilter case needs a branch here.
     * Filters that carry a tag, category, department, facility or user id pass that value to the
     * matching endpoint, and every branch sends the headers from getAuthHeaders(null).
     */
    override suspend fun getData(position: Long, params: PagingSource.LoadParams<Long>): List<Post> {
        val list = when (type) {
            // These three are matched by equality rather than by type, and they share one endpoint
            // whose URL comes from typeUrl for the filter.
            HotFilter, NewFilter, VoteType -> {
                apiManager.mainApi.getPosts(constants.typeUrl(type), authManager.getAuthHeaders(null), position, params.loadSize)
            }
            is TagFilter -> {
                apiManager.mainApi.getFilterPosts(constants.typeUrl(type), authManager.getAuthHeaders(null), type.tag, position, params.loadSize)
            }
            is CategoryFilter -> {
                apiManager.mainApi.getCategoryPosts(constants.typeUrl(type), authManager.getAuthHeaders(null), type.category, position, params.loadSize)
            }
            is DepartmentFilter -> {
                apiManager.mainApi.getDepartmentPosts(constants.typeUrl(type), authManager.getAuthHeaders(null), type.department, position, params.loadSize)
            }
            is FacilityFilter -> {
                apiManager.mainApi.getFacilityPosts(constants.typeUrl(type), authManager.getAuthHeaders(null), type.facility, position, params.loadSize)
            }
            is UserFavoriteFilter -> {
                apiManager.mainApi.getPosts(constants.userProfileUrl(type.userId), authManager.getAuthHeaders(null), position, params.loadSize)
            }
            is UserFilter -> {
                apiManager.mainApi.getPosts(constants.userPostsUrl(type.userId), authManager.getAuthHeaders(null), position, params.loadSize)
            }
            is NewestNewsFilter -> {
                apiManager.mainApi.getPosts(constants.defaultAvatarUrl, authManager.getAuthHeaders(null), position, params.loadSize)
            }
            is SuggestedNewsFilter -> {
                apiManager.mainApi.getPosts(constants.errorMessage, authManager.getAuthHeaders(null), position, params.loadSize)
            }
        }.unwrap()
        // The database update runs before the return, so it finishes before the caller receives
        // the list.
        database.updatePostExtraInfo(list)
        return list
    }

    /**
     * With hasPaging false this always answers false, so only the base class rule can allow
     * further loads, and only when hasPaging is true.
     */
    override fun shouldLoadMore(position: Int, loadSize: Int): Boolean {
        return if(hasPaging)  {
            super.shouldLoadMore(position, loadSize)
        }else false
    }
}
