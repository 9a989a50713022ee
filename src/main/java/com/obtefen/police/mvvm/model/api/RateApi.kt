/*
 * Declares the Retrofit suspend calls for the rating feature: loading a question set and posting
 * answers, reading the user's rating status, liking a rating, and fetching companies and their
 * comments. Every address comes from the caller through @Url, with headers as a map.
 */
package com.obtefen.police.mvvm.model.api

import com.obtefen.police.mvvm.model.data.rate.Company
import com.obtefen.police.mvvm.model.data.rate.CompanyComment
import com.obtefen.police.mvvm.model.data.rate.QuestionSet
import com.obtefen.police.mvvm.model.data.rate.RateUserStatus
import com.obtefen.police.mvvm.model.data.rate.SendAnswerReqBody
import apiresult.ApiResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.QueryMap
import retrofit2.http.Url

interface RateApi {
    /**
     * 获得评价问题组
     */
    @GET
    suspend fun getQuestionSet(
        @Url url: String,
        @HeaderMap headers: Map<String, String>
    ): ApiResponse<QuestionSet>

    /**
     * 回答问题
     */
    @POST
    suspend fun sendAnswer(
        @Url url: String,
        @HeaderMap headers: Map<String, String>,
        @Body body: SendAnswerReqBody
    ): ApiResponse<Unit>

    @GET
    suspend fun getUserStatus(
        @Url url: String,
        @HeaderMap headers: Map<String, String>
    ): ApiResponse<RateUserStatus>

    @PATCH
    suspend fun likeRate(
        @Url url: String,
        @HeaderMap headers: Map<String, String>,
        @QueryMap queryMap: Map<String, String>
    ): ApiResponse<Unit>

    @GET
    suspend fun getCompanies(
        @Url url: String,
        @HeaderMap headers: Map<String, String>
    ): ApiResponse<List<Company>>

    /**
     * getCompany takes the same inputs as getCompanies; with no id argument, which company is
     * returned is set by the url.
     */
    @GET
    suspend fun getCompany(
        @Url url: String,
        @HeaderMap headers: Map<String, String>
    ): ApiResponse<Company>


    @GET
    suspend fun getCompanyComments(
        @Url url: String,
        @HeaderMap headers: Map<String, String>,
    ): ApiResponse<List<CompanyComment>>


}
