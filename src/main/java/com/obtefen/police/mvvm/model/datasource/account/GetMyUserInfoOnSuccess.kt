/*
 * Saves a successful get-me response locally, then refreshes the in-memory user session from the
 * stored record and the response's bucket.
 */
package com.obtefen.police.mvvm.model.datasource.account

import apiresult.ApiResponse
import com.obtefen.police.mvvm.model.data.login.GetMeResponseBody

suspend fun getMyUserInfoOnSuccess(
    apiResponse: ApiResponse.Success<GetMeResponseBody>,
    dataSource: AccountRemoteDataSource
) {
    apiResponse.data.also {
        // Overwrites the response's token with the current session token (null if no real user
        // detail is loaded) before saving.
        it.data.token = dataSource.userInfoManager.realUserDetail?.token
        dataSource.accountLocalDataSource.updateUserDetailInfo(it.data)
        // The session is fed from the local store after the write, not from the response object
        // itself.
        dataSource.userInfoManager.updateUserInfo(
            dataSource.accountLocalDataSource.getUserDetailInfo(),
            it.data.bucket
        )
    }
}
