/*
 * Stores a profile in the database under the deslaManager's current userId, then assigns the same
 * object to the manager's userProfile.
 */
package com.obtefen.desla.mvvm.model.datasource

import com.obtefen.desla.mvvm.model.data.MyDatingUserProfile

class SaveMeProfileCoroutine(
    private val dataSource: DatingRemoteDataSource,
    private val userProfile:MyDatingUserProfile
) {

    suspend operator fun invoke(){
        dataSource.database.updateDatingUserInfo(
           dataSource.deslaManager.userId,
            userProfile
        )

        dataSource.deslaManager.userProfile = userProfile
    }
}
