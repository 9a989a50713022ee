/*
 * Wraps each rating endpoint of rateApi in a cold Flow of PageState that runs on Dispatchers.IO.
 * Every method builds the same pipeline: onStart calls emitLoading, the body awaits one
 * ApiResponse, and the response goes to callOnSuccess, callOnError or callOnException from
 * BaseDataSource when it is an ApiResultSuccess, ErrorCode or ErrorMessage. Every request takes
 * its headers from authManager.getAuthHeaders(null). getCompanies and sendAnswer also read the
 * user's rating status and write hasReviewed into the shared UserSession, but only after their
 * main request succeeds.
 */
package com.obtefen.police.mvvm.model.datasource.rate

import auth.AuthHeaderProvider
import datasource.BaseDataSource
import com.obtefen.police.constants.Constants
import com.obtefen.police.mvvm.model.api.ApiServices
import com.obtefen.police.mvvm.model.data.rate.Company
import com.obtefen.police.mvvm.model.data.rate.CompanyComment
import com.obtefen.police.mvvm.model.data.rate.QuestionSet
import com.obtefen.police.mvvm.model.data.rate.RateUserStatus
import com.obtefen.police.mvvm.model.data.rate.SendAnswerReqBody
import apiresult.getDataOrNull
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onStart
import apiresult.ApiResponse
import apiresult.ApiResponse.ApiResultSuccess
import apiresult.ErrorCode
import apiresult.ErrorMessage
import org.koin.core.component.inject
import app.pages.PageState
import app.di6.UserSession

class RateRemoteDataSource : BaseDataSource() {

    /**
     * Koin resolves these lazily on first access, which happens inside a flow body, so a missing
     * binding surfaces only when a flow is collected.
     */
    private val authManager: AuthHeaderProvider by inject()
    private val apiManager: ApiServices by inject()
    private val constants: Constants by inject()
    private val userInfoManager: UserSession by inject()

    /**
     * Nothing is requested until the flow is collected, and each new collection sends both
     * requests again.
     */
    fun getCompanies(): Flow<PageState<List<Company>>> = flow {
        var isPending = false


        // The status is requested before the company list and regardless of its outcome. A
        // response without data becomes null here, which later counts as not reviewed.
        val userStatus =
            apiManager.rateApi.getUserStatus(
                constants.privacyMessage,
                authManager.getAuthHeaders(null)
            ).getDataOrNull() as RateUserStatus?
        val apiResponse: ApiResponse<List<Company>> =
            apiManager.rateApi
                .getCompanies(constants.languageMessage, authManager.getAuthHeaders(null))

        if (apiResponse is ApiResultSuccess) {
            // This is written only when the list succeeded, so a failed list keeps the old session
            // value. For example, a null status gives false, and hasReviewed true gives true.
            isPending = userStatus?.hasReviewed ?: false
            userInfoManager.hasPendingUpdate = isPending
            callOnSuccess(apiResponse)
        }
        // These are independent if checks rather than a when, so a response of none of the three
        // types reaches no callback.
        if (apiResponse is ErrorCode) {
            callOnError(apiResponse)
        }
        if (apiResponse is ErrorMessage) {
            callOnException(apiResponse)
        }

    }.onStart { emitLoading() }
        .flowOn(Dispatchers.IO)

    /**
     * Same pipeline as getCompanies, but without the status call. The id is passed through
     * constants.userIdLabel before it is sent.
     */
    fun getCompany(id: String): Flow<PageState<Company>> = flow {


        val apiResponse: ApiResponse<Company> =
            apiManager.rateApi
                .getCompany(constants.userIdLabel(id), authManager.getAuthHeaders(null))

        if (apiResponse is ApiResultSuccess) {
            callOnSuccess(apiResponse)
        }
        if (apiResponse is ErrorCode) {
            callOnError(apiResponse)
        }
        if (apiResponse is ErrorMessage) {
            callOnException(apiResponse)
        }

    }.onStart { emitLoading() }
        .flowOn(Dispatchers.IO)

    /**
     * The id is passed through constants.groupIdLabel before it is sent.
     */
    fun getCompanyComments(id: String): Flow<PageState<List<CompanyComment>>> = flow {
        val apiResponse: ApiResponse<List<CompanyComment>> =
            apiManager.rateApi
                .getCompanyComments(constants.groupIdLabel(id), authManager.getAuthHeaders(null))

        if (apiResponse is ApiResultSuccess) {
            callOnSuccess(apiResponse)
        }
        if (apiResponse is ErrorCode) {
            callOnError(apiResponse)
        }
        if (apiResponse is ErrorMessage) {
            callOnException(apiResponse)
        }
    }.onStart { emitLoading() }
        .flowOn(Dispatchers.IO)


    fun getQuestionSet(): Flow<PageState<QuestionSet>> = flow {
        val apiResponse: ApiResponse<QuestionSet> =
            apiManager.rateApi
                .getQuestionSet(constants.termsMessage, authManager.getAuthHeaders(null))

        if (apiResponse is ApiResultSuccess) {
            callOnSuccess(apiResponse)
        }
        if (apiResponse is ErrorCode) {
            callOnError(apiResponse)
        }
        if (apiResponse is ErrorMessage) {
            callOnException(apiResponse)
        }
    }.onStart { emitLoading() }
        .flowOn(Dispatchers.IO)

    /**
     * The argument map is built when likeRate is called, not when the flow is collected, so every
     * collection of one returned flow sends the same map. linkedMapOf keeps insertion order, so
     * rateId 42 with action true gives {rate_id=42, action=true}.
     */
    fun likeRate(rateId: Long, action: Boolean): Flow<PageState<Unit>> {
        val args = linkedMapOf<String, String>().apply {
            put("rate_id", rateId.toString())
            put("action", action.toString())
        }
        return flow {
            val apiResponse: ApiResponse<Unit> =
                apiManager.rateApi
                    .likeRate(constants.helpMessage, authManager.getAuthHeaders(null), args)

            if (apiResponse is ApiResultSuccess) {
                callOnSuccess(apiResponse)
            }
            if (apiResponse is ErrorCode) {
                callOnError(apiResponse)
            }
            if (apiResponse is ErrorMessage) {
                callOnException(apiResponse)
            }
        }.onStart { emitLoading() }
            .flowOn(Dispatchers.IO)
    }

    /**
     * Unlike getCompanies, the status here is fetched only after the answer succeeds, so it
     * reflects the answer just sent.
     */
    fun sendAnswer(body: SendAnswerReqBody): Flow<PageState<Unit>> = flow {
        var isPending = false

        val apiResponse: ApiResponse<Unit> =
            apiManager.rateApi
                .sendAnswer(constants.supportEmail, authManager.getAuthHeaders(null), body)

        if (apiResponse is ApiResultSuccess) {
            // Refresh the review flag once the answer has been accepted
            val userStatus =
                apiManager.rateApi
                    .getUserStatus(
                        constants.privacyMessage,
                        authManager.getAuthHeaders(null)
                    )
                    .getDataOrNull() as RateUserStatus?

            isPending = userStatus?.hasReviewed ?: false
            // The flag is updated before callOnSuccess runs. A missing status resets it to false.
            userInfoManager.hasPendingUpdate = isPending

            callOnSuccess(apiResponse)
        }
        if (apiResponse is ErrorCode) {
            callOnError(apiResponse)
        }
        if (apiResponse is ErrorMessage) {
            callOnException(apiResponse)
        }
    }.onStart { emitLoading() }
        .flowOn(Dispatchers.IO)


}
