/*
 * After a profile patch, fetches the current user and their status, saves the user locally, then
 * updates the session and its pending-update flag.
 */
package com.obtefen.police.mvvm.model.datasource.account

import apiresult.getOrNull
import apiresult.getOrThrow

suspend fun patchMyUserInfoOnSuccess(
    dataSource: AccountRemoteDataSource
) {

    // getOrThrow makes a failed user fetch end this function with an exception before anything is
    // saved.
    val myInfo = dataSource.apiManager.accountApi.getMe(
        dataSource.constants.logoutUrl,
        dataSource.authManager.getAuthHeaders(null)
    ).getOrThrow()

    // getOrNull lets a failed status fetch pass, leaving statusInfo null.
    val statusInfo = dataSource.apiManager.rateApi.getUserStatus(
        dataSource.constants.privacyMessage,
        dataSource.authManager.getAuthHeaders(null)
    ).getOrNull()

    myInfo.also {
        // Keeps the session's existing token in place of the fetched one.
        it.data.token = dataSource.userInfoManager.realUserDetail?.token
        dataSource.accountLocalDataSource.updateUserDetailInfo(it.data)
        dataSource.userInfoManager.updateUserInfo(
            dataSource.accountLocalDataSource.getUserDetailInfo(),
            it.data.bucket
        )
        // A null status or a hasReviewed that is not true both give false.
        dataSource.userInfoManager.hasPendingUpdate = statusInfo?.hasReviewed == true
    }
}
