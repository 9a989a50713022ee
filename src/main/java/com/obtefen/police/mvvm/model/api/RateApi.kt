package com.obtefen.police.mvvm.model.api

import com.obtefen.police.mvvm.model.data.rate.Company
import com.obtefen.police.mvvm.model.data.rate.CompanyComment
import com.obtefen.police.mvvm.model.data.rate.QuestionSet
import com.obtefen.police.mvvm.model.data.rate.RateUserStatus
import com.obtefen.police.mvvm.model.data.rate.SendAnswerReqBody
import apiresult.ApiResponse
import retrofit2.http.Body as a_2
import retrofit2.http.GET as f
import retrofit2.http.HeaderMap as j_2
import retrofit2.http.PATCH as n_2
import retrofit2.http.POST as o_2
import retrofit2.http.QueryMap as u_2
import retrofit2.http.Url as y_2

/**
 * likeRate is the only call that takes an extra map of named values. Every other call carries its
 * inputs in url and headers.
 */
interface RateApi {
    /**
     * 获得评价问题组
     */
    @f
    suspend fun getQuestionSet(
        @y_2 url: String,
        @j_2 headers: Map<String, String>
    ): ApiResponse<QuestionSet>

    /**
     * 回答问题
     */
    @o_2
    suspend fun sendAnswer(
        @y_2 url: String,
        @j_2 headers: Map<String, String>,
        @a_2 body: SendAnswerReqBody
    ): ApiResponse<Unit>

    @f
    suspend fun getUserStatus(
        @y_2 url: String,
        @j_2 headers: Map<String, String>
    ): ApiResponse<RateUserStatus>

    /**
     * queryMap holds caller-chosen string pairs, and no keys are fixed here.
     */
    @n_2
    suspend fun likeRate(
        @y_2 url: String,
        @j_2 headers: Map<String, String>,
        @u_2 queryMap: Map<String, String>
    ): ApiResponse<Unit>

    @f
    suspend fun getCompanies(
        @y_2 url: String,
        @j_2 headers: Map<String, String>
    ): ApiResponse<List<Company>>

    @f
    suspend fun getCompany(
        @y_2 url: String,
        @j_2 headers: Map<String, String>
    ): ApiResponse<Company>


    /**
     * All comments come back in a single list, with no before/count parameters.
     */
    @f
    suspend fun getCompanyComments(
        @y_2 url: String,
        @j_2 headers: Map<String, String>,
    ): ApiResponse<List<CompanyComment>>


}
