/*
 * Saves the profile from a successful login response in the database under the given app user id,
 * then hands it to the deslaManager.
 */
package com.obtefen.desla.mvvm.model.datasource

import apiresult.ApiResponse
import com.obtefen.desla.mvvm.model.data.MyDatingUserProfile

class SaveLoginProfileCoroutine(
    private val dataSource: DatingRemoteDataSource,
    private val appUserId:String,
    private val success: ApiResponse.ApiResultSuccess<MyDatingUserProfile>
) {

    suspend operator fun invoke(){
        val userProfile = success.data
        dataSource.database.updateDatingUserInfo(
            appUserId,
            userProfile
        )

        dataSource.deslaManager.userProfile = success.data
        // lastUserId is taken from the profile's token, not from appUserId.
        dataSource.deslaManager.lastUserId = success.data.token
    }
}
