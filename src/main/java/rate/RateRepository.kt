/*
 * Gives callers one entry point for company reviews and survey questions by delegating each call
 * without caching or transforming results. Network operations return Flows of PageState from the
 * remote source. Review extra info and the last-seen timestamp are read and written through the
 * local source.
 */
package rate

import repository.BaseRepository
import app.pages.PageState
import com.obtefen.police.mvvm.model.data.rate.Company
import com.obtefen.police.mvvm.model.data.rate.CompanyComment
import com.obtefen.police.mvvm.model.data.rate.QuestionSet
import com.obtefen.police.mvvm.model.data.rate.SendAnswerReqBody
import com.obtefen.police.mvvm.model.data.realm.CompanyReviewExtraInfo
import com.obtefen.police.mvvm.model.datasource.rate.CompanyReviewDataSource
import com.obtefen.police.mvvm.model.datasource.rate.RateRemoteDataSource
import kotlinx.coroutines.flow.Flow

class RateRepository(
    private val remote: RateRemoteDataSource,
    private val local: CompanyReviewDataSource
) : BaseRepository() {
    fun getCompanies(): Flow<PageState<List<Company>>> = remote.getCompanies()
    fun getCompany(id: String): Flow<PageState<Company>> = remote.getCompany(id)

    fun getCompanyComments(id: String): Flow<PageState<List<CompanyComment>>> =
        remote.getCompanyComments(id)

    fun getQuestionSet(): Flow<PageState<QuestionSet>> =
        remote.getQuestionSet()

    fun sendAnswer(body: SendAnswerReqBody): Flow<PageState<Unit>> =
        remote.sendAnswer(body)

    fun likeRate(commentId: Long, liked: Boolean): Flow<PageState<Unit>> =
        remote.likeRate(commentId, liked)

    fun getCompanyReviewExtraInfo(id: String): Flow<CompanyReviewExtraInfo?> =
        local.getCompanyReviewExtraInfo(id)

    /**
     * The only suspending member: it waits for the local write, while every other method just
     * returns the source's Flow.
     */
    suspend fun updateCompanyReviewLastSeenTimestamp(uuid: String) {
        local.updateCompanyReviewLastSeenTimestamp(uuid)
    }
}
