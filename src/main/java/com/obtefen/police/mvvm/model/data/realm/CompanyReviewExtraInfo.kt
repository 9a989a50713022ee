package com.obtefen.police.mvvm.model.data.realm

import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.PrimaryKey

// When a company was last seen, keyed by its id
class CompanyReviewExtraInfo : RealmObject {

    /**
     * Unique key, so each company keeps at most one row.
     */
    @PrimaryKey
    public var companyId: String = ""

    /**
     * Stays 0 until assigned.
     */
    public var lastSeenTimestamp: Long = 0
}
