/*
 * Declares shared endpoints for image upload, email verification and reporting. As in ChatApi, the
 * caller passes the full URL, and every call except uploadImage also takes headers.
 */
package com.torletia.base.mvvm.model.api

import com.torletia.base.mvvm.model.data.report.ReportReqBody
import com.torletia.base.mvvm.model.data.verify.VerifyEmailReqBody
import com.torletia.base.mvvm.model.data.verify.VerifyEmailResBody
import com.torletia.base.mvvm.model.data.verify.VerifyMyCodeReqBody
import apiresult.ApiResponse
import okhttp3.MultipartBody
import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.Multipart
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Url

interface CommonApi {
    /**
     * Uses multipart encoding with two parts the caller has already built. The caller therefore
     * chooses each part's form name, and no header map is passed for this call.
     */
    @Multipart
    @POST
    suspend fun uploadImage(
        @Url url: String,
        @Part image: MultipartBody.Part,
        @Part fileName: MultipartBody.Part
    ): ApiResponse<Unit>

    @POST
    suspend fun verifyEmail(
        @Url name: String,
        @HeaderMap headers: Map<String, String>,
        @Body body: VerifyEmailReqBody
    ): ApiResponse<VerifyEmailResBody>

    @PATCH
    suspend fun verifyMyCode(
        @Url name: String,
        @HeaderMap headers: Map<String, String>,
        @Body body: VerifyMyCodeReqBody
    ): ApiResponse<Unit>

    @POST
    suspend fun report(
        @Url url: String,
        @HeaderMap headers: Map<String, String>,
        @Body body: ReportReqBody
    ): ApiResponse<Unit>
}
