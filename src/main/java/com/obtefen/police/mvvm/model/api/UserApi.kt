/*
 * Declares the user account endpoints as suspend Retrofit calls whose results come wrapped in
 * ApiResponse. Every method takes its address through @Url, which Retrofit resolves against the
 * base URL, so callers choose the endpoint on each call. login and signUp send no extra headers,
 * while the other methods take a header map per call.
 */
package com.obtefen.police.mvvm.model.api

import com.torletia.base.mvvm.model.data.user.BlockUserReqBody
import com.torletia.base.mvvm.model.data.user.UserInfo
import com.obtefen.police.mvvm.model.data.login.GetMeResponseBody
import com.obtefen.police.mvvm.model.data.login.LoginReqBody
import com.obtefen.police.mvvm.model.data.login.LoginResBody
import com.obtefen.police.mvvm.model.data.login.PatchMeReqBody
import com.obtefen.police.mvvm.model.data.login.SignUpReqBody
import com.obtefen.police.mvvm.model.data.login.SignUpResBody
import apiresult.ApiResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Url

interface UserApi {
    @POST
    suspend fun login(
        @Url url: String,
        @Body body: LoginReqBody,
    ): ApiResponse<LoginResBody>


        @POST
    suspend fun signUp(
        @Url url: String,
        @Body body: SignUpReqBody,
    ): ApiResponse<SignUpResBody>

    @PATCH
    suspend fun patchMe(
        @Url url: String,
        @HeaderMap headers: Map<String, String>,
        @Body body: PatchMeReqBody,
    ): ApiResponse<Unit>

    @GET
    suspend fun getMe(
        @Url url: String,
        @HeaderMap headers: Map<String, String>,
    ): ApiResponse<GetMeResponseBody>

    @GET
    suspend fun getUser(
        @Url url: String,
        @HeaderMap headers: Map<String, String>,
    ): ApiResponse<UserInfo>

    @GET
    suspend fun getMyBlockUsers(
        @Url url: String,
        @HeaderMap headers: Map<String, String>,
    ): ApiResponse<List<UserInfo>>


    @POST
    suspend fun blockUser(
        @Url url: String,
        @HeaderMap headers: Map<String, String>,
        @Body body: BlockUserReqBody
    ): ApiResponse<Unit>

}
