/*
 * Stores the user details from a login response locally and updates the session with the stored
 * record and bucket.
 */
package com.obtefen.police.mvvm.model.datasource.account

import apiresult.ApiResponse
import com.obtefen.police.mvvm.model.data.login.LoginResBody

suspend fun loginOnSuccess(
    apiResponse: ApiResponse.Success<LoginResBody>,
    dataSource: AccountRemoteDataSource
) {
    apiResponse.data.data?.also { dataSource.accountLocalDataSource.updateUserDetailInfo(it) }
    // Runs even when the body's data is null; the session then gets the previously stored record
    // and a null bucket.
    dataSource.userInfoManager.updateUserInfo(
        dataSource.accountLocalDataSource.getUserDetailInfo(),
        apiResponse.data.data?.bucket
    )

}
