/*
 * Exposes the dating backend as cold Flows of PageState, and each public call emits a loading
 * state before anything else. Most calls then make one request and map its outcome onto the
 * private emit helpers at the bottom: success becomes a result, an ErrorCode becomes an error code
 * and an ErrorMessage becomes an exception state. Every flow runs its network work on
 * Dispatchers.IO through flowOn, but saving a fetched profile switches to Dispatchers.Main with
 * withContext. Login and signup follow a fixed order: get a signed message with the app token,
 * call the auth endpoint, register the FCM token using the token just returned, then save locally.
 * Matching users, uploads and reports hand the flow's collector to separate coroutine objects that
 * emit into the same flow.
 */
package com.obtefen.desla.mvvm.model.datasource

import android.content.Context
import android.net.Uri
import app.net.headers.AuthHeaderProvider
import datasource.BaseDataSource2
import com.google.firebase.messaging.FirebaseMessaging
import com.torletia.base.mvvm.model.data.rate.Character
import com.torletia.base.mvvm.model.data.user.BlockUserReqBody
import com.torletia.base.mvvm.model.data.verify.VerifyEmailReqBody
import com.torletia.base.mvvm.model.data.verify.VerifyEmailResBody
import com.torletia.base.mvvm.model.data.verify.VerifyMyCodeReqBody
import com.obtefen.desla.constants.DeslaConstants
import com.obtefen.desla.mvvm.model.api.DatingApiProvider
import com.obtefen.desla.mvvm.model.data.DatingActionData
import com.obtefen.desla.mvvm.model.data.DatingLoginReqBody
import com.obtefen.desla.mvvm.model.data.DatingMatchingUsersData
import com.obtefen.desla.mvvm.model.data.DatingPatchMeReqBody
import com.obtefen.desla.mvvm.model.data.DatingSignupReqBody
import com.obtefen.desla.mvvm.model.data.DatingUser
import com.obtefen.desla.mvvm.model.data.GetFilteredUsersResBody
import com.obtefen.desla.mvvm.model.data.MyDatingUserProfile
import com.obtefen.desla.mvvm.model.data.PostUserFeelReqBody
import com.obtefen.desla.mvvm.model.data.realm.DatingUserInfoRepository
import dating.DatingBadgeData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withContext
import app.dating.DatingRepository
import app.model.TargetRef
import app.model.ValueHolder
import apiresult.ApiResponse
import apiresult.ErrorCode
import apiresult.ErrorMessage
import org.koin.core.component.inject
import app.pages.PageState
import apiresult.unwrap
import apiresult.getOrNull
import app.upload.UploadFileResBody

class DatingRemoteDataSource : BaseDataSource2() {

    /**
     * These dependencies are resolved lazily through Koin on first access, so a missing binding
     * fails only when a flow first touches that field.
     */
    val deslaManager: DatingRepository by inject()
    val apiManager: DatingApiProvider by inject()
    val constants: DeslaConstants by inject()
    val database: DatingUserInfoRepository by inject()
    val authManager: AuthHeaderProvider by inject()

    /**
     * The fetched profile takes the token of the profile currently held by deslaManager before it
     * is saved, so the saved copy keeps the session token; if no profile is held, the token
     * becomes null.
     */
    fun getMe(): Flow<PageState<MyDatingUserProfile>> = flow {
        emitLoading()
        when (val result = apiManager.datingApi.getMe(constants.FOOTER_TEXT, authManager.getHeaders(null))) {
            is ApiResponse.ApiResultSuccess -> {
                val myDatingUserProfile = result.value
                myDatingUserProfile.token = deslaManager.profile?.token
                withContext(Dispatchers.Main) {
                    // The save runs on the main thread and finishes before the success state is
                    // emitted, so collectors that react to success see the saved profile.
                    SaveMeProfileCoroutine(this@DatingRemoteDataSource, myDatingUserProfile)()
                }
                callOnSuccess(result)
            }
            is ErrorCode -> {
                callOnError(result)
            }
            is ErrorMessage -> {
                callOnException(result)
            }
        }
    }.flowOn(Dispatchers.IO)

    /**
     * The returned value gets the held profile's token and is handed off on the main thread, but
     * collectors receive only a done state with no data.
     */
    fun getFreeVip(): Flow<PageState<Unit>> = flow {
        emitLoading()
        when (val result = apiManager.datingApi.getFreeVip(constants.ACTION_LABEL, authManager.getHeaders(null))) {
            is ApiResponse.ApiResultSuccess -> {
                val updatedFreeVipValue = result.value
                updatedFreeVipValue.token = deslaManager.profile?.token
                withContext(Dispatchers.Main) {
                    FreeVipUpdateContinuation(updatedFreeVipValue)
                }
                emitDone()
            }

            is ErrorCode -> {
                callOnError(result)
            }
            is ErrorMessage -> {
                callOnException(result)
            }
        }
    }.flowOn(Dispatchers.IO)


    /**
     * Any failed request is mapped by getOrNull to an empty list, so this flow never emits an
     * error state; a failure looks the same as having no users.
     */
    fun getMyLikedMeUsers(): Flow<PageState<List<DatingUser>>> = flow {
        emitLoading()

        val result: MutableList<DatingUser> = mutableListOf()
        result.addAll(apiManager.datingApi.getDatingUsers(
            constants.CANCEL_TEXT, authManager.getHeaders(null)
        ).getOrNull() ?: listOf())
        callOnValue<List<DatingUser>>(result)
    }.flowOn(Dispatchers.IO)


    /**
     * Login needs a signed message from the server. It is requested with the app token, and if
     * that call yields nothing, login is still attempted with an empty signed message.
     */
    fun login(appUserId: String): Flow<PageState<MyDatingUserProfile>> = flow {
        emitLoading()

        // sign the message and acquire access token
        val signedMessage = apiManager.datingApi.getSignedMessage(
            name = constants.getProductDescription(deslaManager.product),
            headers = authManager.getHeaders(deslaManager.appToken)
        ).unwrap()?.signed ?: ""
        when (val result = apiManager.datingApi.login(
            name = constants.MESSAGE_LABEL,
            headers = authManager.getHeaders(null),
            body = DatingLoginReqBody(
                signedMessage = signedMessage,
                appId = deslaManager.product.appId
            )
        )) {
            is ApiResponse.ApiResultSuccess -> {
                // send fcm token to server
                val fcmToken = FirebaseMessaging.getInstance().token.await()
                // The patch is sent with headers built from the token in the login response, not
                // the stored one, because the new session has not been saved yet; its return value
                // is not used.
                apiManager.datingApi.patchMe(
                    name = constants.FOOTER_TEXT,
                    headers = authManager.getHeaders(result.value.token),
                    body = DatingPatchMeReqBody(DatingPatchMeReqBody.Updater(fcmToken = fcmToken))
                ).unwrap()
                withContext(Dispatchers.Main) {
                    // appUserId and the whole login result go to the save step, which runs before
                    // success is emitted.
                    SaveLoginProfileCoroutine(this@DatingRemoteDataSource, appUserId, result)()
                }
                callOnSuccess(result)
            }
            is ErrorCode -> {
                callOnError(result)
            }
            is ErrorMessage -> {
                callOnException(result)
            }
        }
    }.flowOn(Dispatchers.IO)


    /**
     * Signup follows the same order as login: signed message, the request, FCM token registration
     * with the returned token, then the local handoff.
     */
    fun signup(body: DatingSignupReqBody): Flow<PageState<MyDatingUserProfile>> = flow {
        emitLoading()

        val signedMessage = apiManager.datingApi.getSignedMessage(
            name = constants.getProductDescription(deslaManager.product),
            headers = authManager.getHeaders(deslaManager.appToken)
        ).unwrap()?.signed ?: ""

        // This changes the caller's request body in place, so the same object sent twice would
        // carry the latest signed message.
        body.signedMessage = signedMessage

        when (val result = apiManager.datingApi.signup(
            name = constants.SUBTITLE_TEXT,
            headers = authManager.getHeaders(null),
            body = body
        )) {
            is ApiResponse.ApiResultSuccess -> {

                // send fcm token to server
                val fcmToken = FirebaseMessaging.getInstance().token.await()
                apiManager.datingApi.patchMe(
                    name = constants.FOOTER_TEXT,
                    headers = authManager.getHeaders(result.value.token),
                    body = DatingPatchMeReqBody(DatingPatchMeReqBody.Updater(fcmToken = fcmToken))
                ).unwrap()

                withContext(Dispatchers.Main) {
                    // The request body and the result are passed on together so the signup data
                    // and the returned profile can be combined on the main thread.
                    SignupSuccessContinuation(body, result)
                }
                callOnSuccess(result)
            }

            is ErrorCode -> {
                callOnError(result)
            }
            is ErrorMessage -> {
                callOnException(result)
            }
        }
    }.flowOn(Dispatchers.IO)


    /**
     * The flow emits Unit from the patch, not the updated profile; the profile is fetched again
     * only so it can be stored locally.
     */
    fun patchMyDatingProfile(body: DatingPatchMeReqBody): Flow<PageState<Unit>> = flow {
        emitLoading()

        when (val result =
            apiManager.datingApi.patchMe(constants.FOOTER_TEXT, authManager.getHeaders(null), body)) {
            is ApiResponse.ApiResultSuccess -> {
                // If the follow-up GET /me yields nothing, the flow emits an exception state with
                // a fixed message and stops, even though the patch itself succeeded.
                val myDatingUserProfile =
                    apiManager.datingApi.getMe(constants.FOOTER_TEXT, authManager.getHeaders(null)).unwrap()
                if (myDatingUserProfile == null) {
                    callOnException(Exception("GET /me return null"))
                    return@flow
                }
                // As in getMe, the stored token is carried over before saving.
                myDatingUserProfile.token = deslaManager.profile?.token
                withContext(Dispatchers.Main) {
                    SavePatchedProfileCoroutine(this@DatingRemoteDataSource, myDatingUserProfile)()
                }

                callOnSuccess(result)
            }

            is ErrorCode -> {
                callOnError(result)
            }
            is ErrorMessage -> {
                callOnException(result)
            }
        }
    }.flowOn(Dispatchers.IO)


    fun getMatchingUsers(
        longitude: Double?,
        latitude: Double?
    ): Flow<PageState<DatingMatchingUsersData>> = flow {
        emitLoading()
        // The collector is passed in, so GetMatchingUsersFlow decides what follows the loading
        // state.
        GetMatchingUsersFlow(longitude, latitude, this@DatingRemoteDataSource)(this)
    }.flowOn(Dispatchers.IO)


    /**
     * The getter builds a new flow on each access. Location comes from deslaManager, not from
     * parameters, and a failed request counts as zero items instead of an error.
     */
    val badges: Flow<PageState<DatingBadgeData>>
        get() = flow {
            emitLoading()
            val matchingUsers = apiManager.datingApi.getMatchingUsers(
                name = constants.MATCHING_USERS_PATH,
                headers = authManager.getHeaders(null),
                longitude = deslaManager.longitude,
                latitude = deslaManager.latitude,
            ).getOrNull()
            // If the matching request fails, matchingUsers is null, so usersNumber is 0 and
            // isEmptyMatchingData is true, which makes hasCards false.
            val usersNumber = matchingUsers?.data?.size ?: 0
            val isEmptyMatchingData = matchingUsers?.data.isNullOrEmpty()

            // Passing Int.MAX_VALUE as lastMessageId with a limit of 50 asks for one page starting
            // from the newest possible id; only chats in that page are counted.
            val chats = apiManager.datingApi.getChats(
                constants.CHATS_PATH,
                authManager.getHeaders(null),
                lastMessageId = Int.MAX_VALUE.toLong(),
                limit = 50
            ).getOrNull()

            // With chat badges [3, 0, 1], msgNumber counts chats, not messages, so it is 2, and
            // haveUnreadMsg is true; a failed request gives 0 and false.
            val msgNumber = chats?.filter { it.badge > 0 }?.size ?: 0
            val haveUnreadMsg = chats?.any { it.badge > 0 } ?: false

            val result = DatingBadgeData(
                hasCards = !isEmptyMatchingData,
                hasMessages = haveUnreadMsg,
                cardCount = usersNumber,
                chatCount = msgNumber
            )
            callOnValue(result)
        }.flowOn(Dispatchers.IO)


    /**
     * One endpoint handles both cases: blockUser = false sends block = false in the body for the
     * same user path.
     */
    fun blockUser(userId: String, blockUser: Boolean): Flow<PageState<Unit>> = flow {
        emitLoading()
        when (val result = apiManager.datingApi.blockUser(
            name = constants.getUserPrompt(userId),
            headers = authManager.getHeaders(null),
            body = BlockUserReqBody(block = blockUser)
        )) {
            is ApiResponse.ApiResultSuccess -> {
                callOnSuccess(result)
            }
            is ErrorCode -> {
                callOnError(result)
            }
            is ErrorMessage -> {
                callOnException(result)
            }
        }
    }.flowOn(Dispatchers.IO)


    fun getFilteredUsers(
        longitude: Double? = null,
        latitude: Double? = null,
        minAge: Int? = null,
        maxAge: Int? = null,
        distance: Long? = null
    ): Flow<PageState<GetFilteredUsersResBody>> = flow {
        emitLoading()
        // Only non-null arguments become query entries, so omitted filters are not sent at all.
        // For example, minAge 20 and maxAge 30 alone give {"age_min": "20", "age_max": "30"}.
        val queries = mutableMapOf<String, String>().apply {
            longitude?.let { put("longitude", it.toString()) }
            latitude?.let { put("latitude", it.toString()) }
            minAge?.let { put("age_min", it.toString()) }
            maxAge?.let { put("age_max", it.toString()) }
            // distance goes out under the key distance_limit as its decimal string; coordinates
            // use Double.toString, so 12.5 becomes "12.5".
            distance?.let { put("distance_limit", it.toString()) }
        }
        when (val result = apiManager.datingApi.getFilteredUsers(
            name = constants.FORMATTED_FALLBACK,
            headers = authManager.getHeaders(null),
            queries = queries,
        )) {
            is ApiResponse.ApiResultSuccess -> {
                callOnSuccess(result)
            }

            is ErrorCode -> {
                callOnError(result)
            }

            is ErrorMessage -> {
                callOnException(result)
            }
        }
    }.flowOn(Dispatchers.IO)


    fun postUserFeel(userId: String, action: DatingActionData.Action): Flow<PageState<Unit>> = flow {
        emitLoading()
        // The user id goes into the path through getUserNotice, and the body carries only the
        // action's feelingKey.
        when (val result = apiManager.datingApi.postUserFeel(
            name = constants.getUserNotice(userId),
            headers = authManager.getHeaders(null),
            body = PostUserFeelReqBody(feel = action.feelingKey)
        )) {
            is ApiResponse.ApiResultSuccess -> {
                callOnSuccess(result)
            }
            is ErrorCode -> {
                callOnError(result)
            }
            is ErrorMessage -> {
                callOnException(result)
            }
        }
    }.flowOn(Dispatchers.IO)


    fun getCharacterList(): Flow<PageState<List<Character>>> = flow {
        emitLoading()

        // The character list is passed through unchanged as the success value.
        when (val result =
            apiManager.datingApi.getCharacterList(constants.TEMPLATE_TEXT, authManager.getHeaders(null))) {
            is ApiResponse.ApiResultSuccess -> {
                callOnSuccess(result)
            }
            is ErrorCode -> {
                callOnError(result)
            }
            is ErrorMessage -> {
                callOnException(result)
            }
        }
    }.flowOn(Dispatchers.IO)


    fun uploadFile(context: Context, uri: Uri): Flow<PageState<UploadFileResBody>> = flow {
        emitLoading()
        // The collector itself is handed to UploadFileFlow, so the upload result and any errors
        // come from there.
        UploadFileFlow(context, uri, this)
    }.flowOn(Dispatchers.IO)


    fun report(type: TargetRef, reason: ValueHolder): Flow<PageState<Unit>> = flow {
        emitLoading()
        // The target and reason go to ReportCoroutine together with this collector, which emits
        // the outcome.
        ReportCoroutine(type, reason, this@DatingRemoteDataSource)(this)
    }.flowOn(Dispatchers.IO)

    //get the datingBlockUsers
    fun getBlockUsers(): Flow<PageState<List<DatingUser>>> = flow {
        emitLoading()
        // The blocked users come from the dating API, while the email verification calls below use
        // commonApi.
        when (val result =
            apiManager.datingApi.getBlockDatingUsers(constants.EMPTY_STATE_TEXT, authManager.getHeaders(null))) {
            is ApiResponse.ApiResultSuccess -> {
                callOnSuccess(result)
            }

            is ErrorCode -> {
                callOnError(result)
            }

            is ErrorMessage -> {
                callOnException(result)
            }
        }
    }.flowOn(Dispatchers.IO)


    fun verifyEmail(verifyEmailReqBody: VerifyEmailReqBody): Flow<PageState<VerifyEmailResBody>> =
        flow {
            emitLoading()

            // Email verification goes through commonApi, while the dating profile calls use
            // datingApi.
            when (val result = apiManager.commonApi.verifyEmail(
                name = constants.DEFAULT_MESSAGE,
                headers = authManager.getHeaders(null),
                body = verifyEmailReqBody
            )) {
                is ApiResponse.ApiResultSuccess -> {
                    callOnSuccess(result)
                }

                is ErrorCode -> {
                    // Unlike most calls here, an error code is emitted together with the raw
                    // response body text, so the UI can show the server's own message; a missing
                    // body gives a null message.
                    val errResponse = result.body?.string()
                    callOnError(result.code.value, errResponse)
                }

                is ErrorMessage -> {
                    callOnException(result)
                }
            }
        }.flowOn(Dispatchers.IO)


    fun verifyMyCode(verifyMyCodeReqBody: VerifyMyCodeReqBody): Flow<PageState<Unit>> = flow {
        emitLoading()
        // A successful code check triggers a fresh GET /me so the local profile reflects the
        // verified state.
        when (val result = apiManager.commonApi.verifyMyCode(
            name = constants.DEFAULT_MESSAGE,
            headers = authManager.getHeaders(null),
            body = verifyMyCodeReqBody
        )) {
            is ApiResponse.ApiResultSuccess -> {

                val myDatingUserProfile =
                    apiManager.datingApi.getMe(constants.FOOTER_TEXT, authManager.getHeaders(null)).unwrap()
                // If the follow-up fetch returns null, the local update is skipped but success is
                // still reported. The token is the signed-in dating token (lastUserId), not the
                // stored profile's.
                myDatingUserProfile?.let {
                    it.token = deslaManager.lastUserId
                    withContext(Dispatchers.Main) {
                        VerifyCodeUpdateContinuation(it)
                    }
                }

                callOnSuccess(result)
            }

            is ErrorCode -> {
                // As in verifyEmail, the numeric code and the body text are emitted directly
                // instead of going through emitErrorCode.
                emitError(result.code.value, result.body?.string())
            }

            is ErrorMessage -> {
                callOnException(result)
            }
        }
    }.flowOn(Dispatchers.IO)

    // Forward API outcomes into the page-state flow
    private suspend fun <T> FlowCollector<PageState<T>>.callOnSuccess(result: ApiResponse.ApiResultSuccess<T>) =
        emitResult(result)

    /**
     * Emits a value built here instead of an ApiResponse, which is needed when the data is put
     * together locally, as in the liked-users list or the badges.
     */
    private suspend fun <T> FlowCollector<PageState<T>>.callOnValue(data: T) = emitValue(data)

    /**
     * The whole ErrorCode is passed on so the base emitter can read its code and body.
     */
    private suspend fun <T> FlowCollector<PageState<T>>.callOnError(result: ErrorCode) = emitErrorCode(result)

    /**
     * This overload takes the code and message separately, for callers that have already read the
     * error body.
     */
    private suspend fun <T> FlowCollector<PageState<T>>.callOnError(code: Int?, message: String?) {
        emitError(code, message)
    }

    /**
     * Transport or parsing failures carried in ErrorMessage are mapped to the exception state.
     */
    private suspend fun <T> FlowCollector<PageState<T>>.callOnException(result: ErrorMessage) =
        emitErrorMessage(result)

    /**
     * A local Exception becomes an error with a null code and the exception's message, as when the
     * profile fetched again after a patch is null.
     */
    private suspend fun <T> FlowCollector<PageState<T>>.callOnException(exception: Exception) =
        emitError(null, exception.message)
}
