/*
 * Saves sign-up user details locally, then refreshes the session from the stored record with the
 * sign-up bucket.
 */
package com.obtefen.police.mvvm.model.datasource.account

import com.torletia.base.mvvm.model.data.user.UserDetailInfo

suspend fun signUpOnSuccess(dataSource: AccountRemoteDataSource, signUpData: UserDetailInfo) {
    // This write must come before the read below, or the session would get the previously stored
    // record.
    dataSource.accountLocalDataSource.updateUserDetailInfo(signUpData)
    dataSource.userInfoManager.updateUserInfo(
        dataSource.accountLocalDataSource.getUserDetailInfo(),
        signUpData.bucket
    )
}
