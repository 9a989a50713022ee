/*
 * Writes the given profile to the database under deslaManager's current userId, then caches the
 * same profile on deslaManager.
 */
package com.obtefen.desla.mvvm.model.datasource

import com.obtefen.desla.mvvm.model.data.MyDatingUserProfile

suspend fun DatingRemoteDataSource.FreeVipUpdateContinuation(
    userProfile: MyDatingUserProfile
) {
    database.updateDatingUserInfo(deslaManager.userId, userProfile)

    deslaManager.profile = userProfile
}
