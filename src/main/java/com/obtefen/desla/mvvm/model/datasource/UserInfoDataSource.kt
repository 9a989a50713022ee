package com.obtefen.desla.mvvm.model.datasource

import base.BaseDataSource
import com.obtefen.desla.mvvm.model.data.realm.DatingUserInfoRepository
import com.obtefen.desla.mvvm.model.data.realm.RealmDatingUserInfo
import koin.KoinScopeComponent
import util.LazyFactory

class UserInfoDataSource : BaseDataSource() {
    /**
     * The repository is looked up on the first read of database.value, not at construction, so
     * resolution waits until datingUserInfo is first accessed.
     */
    private val database: Lazy<DatingUserInfoRepository> = LazyFactory.create(1) {
        // Resolve from the component's own scope, or from the root scope otherwise.
        (if (this is KoinScopeComponent) this.scope else this.getKoin().scopeRegistry.rootScope).a(
            null,
            DatingUserInfoRepository::class,
            null
        )
    }

    val datingUserInfo: RealmDatingUserInfo
        get() = database.value.datingUserInfo
}
