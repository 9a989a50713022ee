/*
 * Reads the stored dating user info through a repository that Koin supplies on first use.
 */
package com.obtefen.desla.mvvm.model.datasource

import datasource.BaseDataSource
import com.obtefen.desla.mvvm.model.data.realm.DatingUserInfoRepository
import com.obtefen.desla.mvvm.model.data.realm.RealmDatingUserInfo
import org.koin.core.component.KoinScopeComponent

class UserInfoDataSource : BaseDataSource() {
    /**
     * Resolved once, on the first read of datingUserInfo, then reused for every later read.
     */
    private val database: Lazy<DatingUserInfoRepository> = lazy {
        // Resolve from the component's own scope, or from the root scope otherwise.
        if (this is KoinScopeComponent) this.scope.get<DatingUserInfoRepository>()
        else this.getKoin().get<DatingUserInfoRepository>()
    }

    /**
     * The repository is queried again on each read, and the result may be null.
     */
    val datingUserInfo: RealmDatingUserInfo?
        get() = database.value.getDatingUserInfo()
}
