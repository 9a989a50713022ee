/*
 * Saves a patched profile to the database under the deslaManager's current userId, then assigns it
 * to the manager's userProfile.
 */
package com.obtefen.desla.mvvm.model.datasource

import com.obtefen.desla.mvvm.model.data.MyDatingUserProfile

class SavePatchedProfileCoroutine(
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
