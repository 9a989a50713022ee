/*
 * Hands paged news requests straight to the remote data source and returns its flow of page states
 * for latest or suggested posts unchanged.
 */
package app.news

import app.pages.PageState
import com.obtefen.police.mvvm.model.data.post.PostInfo
import com.obtefen.police.mvvm.model.datasource.news.NewsRemoteDataSource
import kotlinx.coroutines.flow.Flow

class NewsRepository(
    private val remote: NewsRemoteDataSource
){

    fun getLatestNews(page: Int): Flow<PageState<List<PostInfo>>> =
        remote.getLatestNews(page)

    fun getSuggestedNews(page: Int): Flow<PageState<List<PostInfo>>> =
        remote.getSuggestedNews(page)
}
