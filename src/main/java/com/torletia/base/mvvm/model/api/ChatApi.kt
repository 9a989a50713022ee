/*
 * Declares the chat endpoints as suspend Retrofit calls, each wrapped in ApiResponse. No method
 * has a fixed path. The caller passes the full endpoint through @Url and supplies the headers for
 * each call through @HeaderMap. Create the proxy through ApiServices.chatApi.
 */
package com.torletia.base.mvvm.model.api

import com.torletia.base.mvvm.model.data.chat.AnswerChatQuestionBody
import com.torletia.base.mvvm.model.data.chat.ChatInfo
import com.torletia.base.mvvm.model.data.chat.ChatQuestion
import com.torletia.base.mvvm.model.data.chat.CreateChatroomReqBody
import com.torletia.base.mvvm.model.data.chat.MessageInfo
import com.torletia.base.mvvm.model.data.chat.SendChatMessageReqBody
import com.torletia.base.mvvm.model.data.chat.StickerData
import apiresult.ApiResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Url

interface ChatApi {
    /**
     * Pages backwards through the chat list. The server gets "before" as a Long cursor and "count"
     * as the page size, both as query parameters.
     */
    @GET
    suspend fun getChats(
        @Url url: String,
        @HeaderMap headers: Map<String, String>,
        @Query("before") before: Long,
        @Query("count") count: Int
    ): ApiResponse<List<ChatInfo>>

    @POST
    suspend fun createChatroom(
        @Url url: String,
        @HeaderMap headers: Map<String, String>,
        @Body body: CreateChatroomReqBody
    ): ApiResponse<ChatInfo>

    @GET
    suspend fun getChatInfo(
        @Url url: String,
        @HeaderMap headers: Map<String, String>
    ): ApiResponse<ChatInfo>

    /**
     * Uses the same before/count paging as getChats, but applies it to the messages of one
     * chatroom.
     */
    @GET
    suspend fun getChatMessages(
        @Url url: String,
        @HeaderMap headers: Map<String, String>,
        @Query("before") before: Long,
        @Query("count") count: Int
    ): ApiResponse<List<MessageInfo>>

    @POST
    suspend fun sendChatMessages(
        @Url url: String,
        @HeaderMap headers: Map<String, String>,
        @Body body: SendChatMessageReqBody
    ): ApiResponse<Unit>

    /**
     * Sends a bare Int as the whole request body rather than a wrapping object.
     */
    @PATCH
    suspend fun readChatMessages(
        @Url url: String,
        @HeaderMap headers: Map<String, String>,
        @Body body: Int
    ): ApiResponse<Unit>

    /**
     * This call and the two PATCH calls after it take no body parameter. The URL alone names the
     * message or chatroom to act on, and an ApiResponse<Unit> only reports success or failure.
     */
    @PATCH
    suspend fun unsendMessage(
        @Url url: String,
        @HeaderMap headers: Map<String, String>,
    ): ApiResponse<Unit>

    @PATCH
    suspend fun deleteMessage(
        @Url url: String,
        @HeaderMap headers: Map<String, String>,
    ): ApiResponse<Unit>

    @PATCH
    suspend fun deleteChatroom(
        @Url url: String,
        @HeaderMap headers: Map<String, String>,
    ): ApiResponse<Unit>

    /**
     * Fetches the question list. answerChatQuestion then posts an answer keyed by message_id.
     */
    @GET
    suspend fun getChatQuestions(
        @Url url: String,
        @HeaderMap headers: Map<String, String>
    ): ApiResponse<List<ChatQuestion>>

    @POST
    suspend fun answerChatQuestion(
        @Url url: String,
        @HeaderMap headers: Map<String, String>,
        @Body body: AnswerChatQuestionBody
    ): ApiResponse<Unit>

    @GET
    suspend fun getSticker(
        @Url url: String,
        @HeaderMap headers: Map<String, String>
    ): ApiResponse<StickerData>
}
