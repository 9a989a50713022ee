/*
 * Handles a successful signup by saving the returned profile under the request's appUserId,
 * caching that profile on deslaManager and recording the profile's token as lastUserId.
 */
package com.obtefen.desla.mvvm.model.datasource

import com.obtefen.desla.mvvm.model.data.DatingSignupReqBody
import com.obtefen.desla.mvvm.model.data.MyDatingUserProfile
import apiresult.ApiResponse

suspend fun DatingRemoteDataSource.SignupSuccessContinuation(
    body: DatingSignupReqBody,
    success: ApiResponse.ApiResultSuccess<MyDatingUserProfile>
) {
    database.updateDatingUserInfo(body.appUserId, success.data)

    deslaManager.profile = success.data
    deslaManager.lastUserId = success.data.token
}
