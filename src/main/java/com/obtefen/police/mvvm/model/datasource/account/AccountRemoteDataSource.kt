/*
 * Wraps the account and user endpoints of ApiServices as cold flows of PageState that run on
 * Dispatchers.IO and start only when collected. Each flow makes one request and sorts the result
 * into ApiResponse.Success, ApiError or ApiException. It hands that result to the BaseDataSource
 * helpers callOnSuccess, emitError or callOnError, and callOnException. onCompletion then calls
 * emitDone, so collectors get a closing emission whether the request succeeded, failed, threw or
 * was cancelled. Login, sign-up, patch and get-me also run a success hook on the main dispatcher
 * before the success state is emitted, and the first two also update analytics and the
 * DatingRepository deviceId.
 */
package com.obtefen.police.mvvm.model.datasource.account

import app.analytics.AnalyticsCenter
import datasource.BaseDataSource
import app.dating.DatingRepository
import app.model.LoginPlatform
import apiresult.ErrorCode as ApiError
import apiresult.ErrorMessage as ApiException
import apiresult.ApiResponse
import app.pages.PageState
import app.request.ActionRequest
import app.request.FeedbackRequest
import app.request.ReportRequest
import apiresult.bodyOrNull
import apiresult.unwrap
import app.di6.SchoolInfoCache
import app.di6.UserSession
import auth.AuthHeaderProvider
import com.google.firebase.messaging.FirebaseMessaging
import com.torletia.base.mvvm.model.data.user.BlockUserReqBody
import com.torletia.base.mvvm.model.data.user.UserDetailInfo
import com.torletia.base.mvvm.model.data.user.UserInfo
import com.obtefen.police.constants.Constants
import com.obtefen.police.mvvm.model.api.ApiServices
import com.obtefen.police.mvvm.model.data.login.GetMeResponseBody
import com.obtefen.police.mvvm.model.data.login.LoginReqBody
import com.obtefen.police.mvvm.model.data.login.LoginResBody
import com.obtefen.police.mvvm.model.data.login.PatchMeReqBody
import com.obtefen.police.mvvm.model.data.login.SignUpReqBody
import com.obtefen.police.mvvm.model.data.login.SignUpResBody
import com.obtefen.police.mvvm.model.data.realm.RealmUserDetailInfo
import com.obtefen.police.mvvm.model.data.user.SuperLikeScore
import com.obtefen.police.mvvm.model.data.user.extra.CareerExtraInfo
import com.obtefen.police.mvvm.model.data.user.extra.FacilityData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withContext
import org.koin.core.component.inject

/**
 * Koin resolves the injected dependencies lazily, on first use rather than at construction, while
 * accountLocalDataSource is created eagerly with each instance.
 */
class AccountRemoteDataSource: BaseDataSource(), UserDataSource {
    val authManager : AuthHeaderProvider by inject()
    val apiManager : ApiServices by inject()
    private val analyticCenter : AnalyticsCenter by inject()
    val constants : Constants by inject()
    val userInfoManager : UserSession by inject()
    private val deslaManager: DatingRepository by inject()
    val accountLocalDataSource: AccountLocalDataSource = AccountLocalDataSource()
    /**
     * On success the order matters: withContext suspends until loginOnSuccess finishes on Main, so
     * whatever it stores is in place before callOnSuccess emits. Analytics records the platform
     * only when LoginPlatform.from recognises it, and identifies the user only when the body
     * carries data.
     */
    override fun login(loginReqBody: LoginReqBody): Flow<PageState<LoginResBody>> = flow {
        val result = apiManager.accountApi.login(constants.loginUrl, loginReqBody)
        if (result is ApiResponse.Success) {
            withContext(Dispatchers.Main) {
                loginOnSuccess(result, this@AccountRemoteDataSource)
            }
            val platform = LoginPlatform.from(loginReqBody.platform)
            if (platform != null) {
                analyticCenter.trackEvent(FeedbackRequest(platform))
            }
            result.body().data?.let {
                analyticCenter.identify(it.userId)
            }
            // deviceId is overwritten on every successful login, and set to null when the response
            // has no company.
            deslaManager.deviceId=(result.body().company?.companyId)
            callOnSuccess(result)
        }
        if (result is ApiError) {
            // Only status codes of 500 and above are reported to analytics; a 4xx such as 401 goes
            // straight to emitError with the error body read as a string, or null when there is no
            // body.
            if (result.status.code >= 500) {
                val platform = LoginPlatform.from(loginReqBody.platform) ?: return@flow
                analyticCenter.trackEvent(
                    ReportRequest(
                        platform,
                        result.toString()
                    )
                )
            }
            emitError(result.status.code, result.errorBody?.string())
        }
        if (result is ApiException) {
            callOnException(result)
        }
    }.onCompletion {
        emitDone()
    }.flowOn(Dispatchers.IO)

    /**
     * Success here leads to a second request: the Firebase push token is fetched and sent through
     * patchMe. The headers for that request come from the token in the sign-up response, not from
     * the null argument the other calls pass.
     */
    override fun signUp(signUpReqBody: SignUpReqBody): Flow<PageState<SignUpResBody>> = flow {
        val result = apiManager.accountApi.signUp(constants.baseUrl, signUpReqBody)
        if (result is ApiResponse.Success) {
            val userInfo = result.body().data
            withContext(Dispatchers.Main) {
                signUpOnSuccess(this@AccountRemoteDataSource, userInfo)
            }
            // Registers the push token with the freshly created account
            val firebaseToken = FirebaseMessaging.getInstance().token.await()
            // The token fetch and this patch both finish before callOnSuccess, so the success
            // state follows them. If the token task fails, await throws and no success state is
            // emitted, although onCompletion still calls emitDone.
            PatchMeReqBody(PatchMeReqBody.Updater(pushToken = firebaseToken)).also { reqBody ->
                apiManager.accountApi.patchMe(
                    constants.logoutUrl,
                    authManager.getAuthHeaders(userInfo.token),
                    reqBody
                ).unwrap()
            }
            val platform = LoginPlatform.from(signUpReqBody.platform)
            if (platform != null) {
                analyticCenter.trackEvent(ActionRequest(platform))
            }
            analyticCenter.identify(userInfo.userId)
            // As in login, deviceId becomes the company id from the response, or null when the
            // response has no company.
            deslaManager.deviceId=(result.body().company?.companyId)
            callOnSuccess(result)
        }
        if (result is ApiError) {
            // Sign-up reports server failures with a FeedbackRequest that carries the error text.
            // When the platform is unknown, only the report is skipped, and the error is still
            // emitted below.
            if (result.status.code >= 500) {
                val platform = LoginPlatform.from(signUpReqBody.platform)
                if (platform != null) {
                    analyticCenter.trackEvent(
                        FeedbackRequest(
                            platform,
                            result.toString()
                        )
                    )
                }
            }
            emitError(result.status.code, result.errorBody?.string())
        }
        if (result is ApiException) {
            callOnException(result)
        }
    }.onCompletion {
        emitDone()
    }.flowOn(Dispatchers.IO)

    override suspend fun updateUserDetailInfo(info: UserDetailInfo) {
        TODO("Not yet implemented")
    }

    override suspend fun deleteAllUserDetailInfo() {
        TODO("Not yet implemented")
    }

    override fun getUserDetailInfo(): RealmUserDetailInfo {
        TODO("Not yet implemented")
    }

    /**
     * Flows like this one route errors through callOnError, which receives the whole error result,
     * rather than emitError with a code and body text.
     */
    override fun getUserInfo(userId: String): Flow<PageState<UserInfo>> = flow {
        val result = apiManager.accountApi.getUser(constants.userFollowersUrl(userId), authManager.getAuthHeaders(null))
        if (result is ApiResponse.Success) {
            callOnSuccess(result)
        }
        if (result is ApiError) {
            callOnError(result)
        }
        if (result is ApiException) {
            callOnException(result)
        }
    }.onCompletion {
        emitDone()
    }.flowOn(Dispatchers.IO)

    override fun patchMyUserInfo(patchMeRequestBody: PatchMeReqBody): Flow<PageState<Unit>> =
        flow {
            val result =
                apiManager.accountApi.patchMe(constants.logoutUrl, authManager.getAuthHeaders(null), patchMeRequestBody)
            if (result is ApiResponse.Success) {
                // A successful patch reads "me" again and stores it, so the session shows the change.
                withContext(Dispatchers.Main) {
                    patchMyUserInfoOnSuccess(this@AccountRemoteDataSource)
                }
                callOnSuccess(result)
            }
            if (result is ApiError) {
                callOnError(result)
            }
            if (result is ApiException) {
                callOnException(result)
            }
        }.onCompletion {
            emitDone()
        }.flowOn(Dispatchers.IO)

    override fun getMyUserInfo(): Flow<PageState<GetMeResponseBody>> = flow {
        val result = apiManager.accountApi.getMe(constants.logoutUrl, authManager.getAuthHeaders(null))
        // After the session hook, a second request fetches the company list. When bodyOrNull
        // yields null, the cache stays as it was and the result for "me" is still emitted as a
        // success.
        if (result is ApiResponse.Success) {
            withContext(Dispatchers.Main) {
                getMyUserInfoOnSuccess(result, this@AccountRemoteDataSource)
            }
            // Caches the companies grouped by location and their ids by key
            apiManager.rateApi.getCompanies(constants.languageMessage,authManager.getAuthHeaders(null))
                .bodyOrNull()
                ?.let { companies ->
                    SchoolInfoCache.almaMaterData.apply {
                        // Companies are grouped by location, and locations keep the order in which
                        // they first appear. For example, companies A and C at X and B at Y give
                        // [X: A, C; Y: B], where each item holds a companyKey and a name.
                        val data = companies.groupBy { it.location }.map { entry ->
                            FacilityData.Data(
                                location = entry.key,
                                items = entry.value.map { CareerExtraInfo(it.companyKey, it.name) }
                            )
                        }
                        // facilityData is replaced whole, but lookupMap is only added to. Keys
                        // from earlier calls remain, and a repeated companyKey ends up with the
                        // companyId of the later company.
                        SchoolInfoCache.facilityData = FacilityData(data)
                        for (company in companies) {
                            SchoolInfoCache.lookupMap[company.companyKey] = company.companyId
                        }
                    }
                }
            callOnSuccess(result)
        }
        if (result is ApiError) {
            callOnError(result)
        }
        if (result is ApiException) {
            callOnException(result)
        }
    }.onCompletion {
        emitDone()
    }.flowOn(Dispatchers.IO)

    /**
     * The score list comes from mainApi instead of accountApi; the three-way result handling is
     * the same.
     */
    override fun getMySuperLikeScore(): Flow<PageState<List<SuperLikeScore>>> = flow {
        val result = apiManager.mainApi.getMySuperLikeScore(constants.retryMessage, authManager.getAuthHeaders(null))
        if (result is ApiResponse.Success) {
            callOnSuccess(result)
        }
        if (result is ApiError) {
            callOnError(result)
        }
        if (result is ApiException) {
            callOnException(result)
        }
    }.onCompletion {
        emitDone()
    }.flowOn(Dispatchers.IO)

    /**
     * The same endpoint both blocks and unblocks, because the blockUser flag is sent as the block
     * field of the request body.
     */
    override fun blockUser(userId:String,blockUser:Boolean): Flow<PageState<Unit>> = flow {
        val result = apiManager.accountApi.blockUser(constants.userBlockUrl(userId), authManager.getAuthHeaders(null),BlockUserReqBody(block = blockUser))
        if (result is ApiResponse.Success) {
            callOnSuccess(result)
        }
        if (result is ApiError) {
            callOnError(result)
        }
        if (result is ApiException) {
            callOnException(result)
        }
    }.onCompletion {
        emitDone()
    }.flowOn(Dispatchers.IO)

    /**
     * The block list arrives as UserInfo items, and an empty list passes through callOnSuccess
     * like any other success body.
     */
    override fun getBlockUsers(): Flow<PageState<List<UserInfo>>> = flow {
        val result = apiManager.accountApi.getMyBlockUsers(constants.coverImageUrl, authManager.getAuthHeaders(null))
        if (result is ApiResponse.Success) {
            callOnSuccess(result)
        }
        if (result is ApiError) {
            callOnError(result)
        }
        if (result is ApiException) {
            callOnException(result)
        }
    }.onCompletion {
        emitDone()
    }.flowOn(Dispatchers.IO)

}
