/*
 * Declares the Retrofit endpoints of the dating service as suspend functions, each returning its
 * decoded payload wrapped in ApiResponse. No method has a fixed path: the caller passes the full
 * target through @Url and the headers through @HeaderMap on every call, so the address and any
 * authentication headers are chosen outside this interface. Request bodies are serialized from the
 * data classes, and paging, location and filter values become query parameters.
 */
package com.obtefen.desla.mvvm.model.api

import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap
import retrofit2.http.Url
import com.torletia.base.mvvm.model.data.user.BlockUserReqBody
import com.obtefen.desla.mvvm.model.data.DatingChatInfo
import com.obtefen.desla.mvvm.model.data.DatingLoginReqBody
import com.obtefen.desla.mvvm.model.data.DatingMatchingUsersData
import com.obtefen.desla.mvvm.model.data.DatingMessageInfo
import com.obtefen.desla.mvvm.model.data.DatingPatchMeReqBody
import com.obtefen.desla.mvvm.model.data.DatingSignupReqBody
import com.obtefen.desla.mvvm.model.data.DatingUser
import com.obtefen.desla.mvvm.model.data.GetFilteredUsersResBody
import com.obtefen.desla.mvvm.model.data.MyDatingUserProfile
import com.obtefen.desla.mvvm.model.data.PostUserFeelReqBody
import com.obtefen.desla.mvvm.model.data.SignedMessageData
import apiresult.ApiResponse
import com.torletia.base.mvvm.model.data.rate.Character

interface DatingApi {
    @POST
    suspend fun login(
        @Url name: String,
        @HeaderMap headers: Map<String, String>,
        @Body body: DatingLoginReqBody
    ): ApiResponse<MyDatingUserProfile>

    @POST
    suspend fun signup(
        @Url name: String,
        @HeaderMap headers: Map<String, String>,
        @Body body: DatingSignupReqBody
    ): ApiResponse<MyDatingUserProfile>

    /**
     * ApiResponse<Unit> means no response body is decoded; only the outcome of the call is
     * reported.
     */
    @PATCH
    suspend fun patchMe(
        @Url name: String,
        @HeaderMap headers: Map<String, String>,
        @Body body: DatingPatchMeReqBody
    ): ApiResponse<Unit>

    @GET
    suspend fun getMe(
        @Url url: String,
        @HeaderMap headers: Map<String, String>
    ): ApiResponse<MyDatingUserProfile>

    @GET
    suspend fun getDatingUsers(
        @Url url: String,
        @HeaderMap headers: Map<String, String>
    ): ApiResponse<List<DatingUser>>

    @GET
    suspend fun getCharacterList(
        @Url url: String,
        @HeaderMap headers: Map<String, String>
    ): ApiResponse<List<Character>>

    @GET
    suspend fun getSignedMessage(
        @Url name: String,
        @HeaderMap headers: Map<String, String>
    ): ApiResponse<SignedMessageData>

    /**
     * lastMessageId is sent as before and limit as count, so paging is driven by an id rather than
     * an offset.
     */
    @GET
    suspend fun getChats(
        @Url url: String,
        @HeaderMap headers: Map<String, String>,
        @Query("before") lastMessageId: Long,
        @Query("count") limit: Int
    ): ApiResponse<List<DatingChatInfo>>

    @GET
    suspend fun getChatInfo(
        @Url url: String,
        @HeaderMap headers: Map<String, String>
    ): ApiResponse<DatingChatInfo>

    @GET
    suspend fun getChatMessages(
        @Url url: String,
        @HeaderMap headers: Map<String, String>,
        @Query("before") before: Long,
        @Query("count") count: Int
    ): ApiResponse<List<DatingMessageInfo>>

    /**
     * Retrofit skips a query parameter whose value is null, so passing null longitude and latitude
     * sends neither.
     */
    @GET
    suspend fun getMatchingUsers(
        @Url name: String,
        @HeaderMap headers: Map<String, String>,
        @Query("longitude") longitude: Double?,
        @Query("latitude") latitude: Double?
    ): ApiResponse<DatingMatchingUsersData>

    /**
     * Uses PATCH with no request body and decodes the updated profile from the response.
     */
    @PATCH
    suspend fun getFreeVip(
        @Url url: String,
        @HeaderMap headers: Map<String, String>
    ): ApiResponse<MyDatingUserProfile>


    @POST
    suspend fun blockUser(
        @Url name: String,
        @HeaderMap headers: Map<String, String>,
        @Body body: BlockUserReqBody
    ): ApiResponse<Unit>

    @POST
    suspend fun postUserFeel(
        @Url name: String,
        @HeaderMap headers: Map<String, String>,
        @Body body: PostUserFeelReqBody
    ): ApiResponse<Unit>

    @GET
    suspend fun getBlockDatingUsers(
        @Url url: String,
        @HeaderMap headers: Map<String, String>
    ): ApiResponse<List<DatingUser>>

    @GET
    suspend fun getFilteredUsers(
        @Url name: String,
        @HeaderMap headers: Map<String, String>,
        @QueryMap queries: @JvmSuppressWildcards Map<String, String>
    ): ApiResponse<GetFilteredUsersResBody>
}
