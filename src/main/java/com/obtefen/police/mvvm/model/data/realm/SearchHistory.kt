/*
 * Defines a Realm-persisted search history record, one per keyword, with a timestamp.
 */
package com.obtefen.police.mvvm.model.data.realm

import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.PrimaryKey

class SearchHistory : RealmObject {
    /**
     * Primary key, so no two stored records can share a keyword.
     */
    @PrimaryKey
    var keyword: String = ""
    var timestamp: Long = 0L
}
