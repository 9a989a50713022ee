package com.obtefen.police.mvvm.model.data.realm

import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.PrimaryKey

/**
 * for storing announcement info (announcement id & timeStamp)
 */
open class AnnouncementExtraInfo : RealmObject {
    /**
     * Must be unique, so objects left at the default 0 collide.
     */
    @PrimaryKey
    var id: Int = 0
    var timeStamp: Long = 0
}
