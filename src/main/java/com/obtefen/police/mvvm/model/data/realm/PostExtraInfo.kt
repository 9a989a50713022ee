/*
 * Realm-stored extra state for a post (a saved flag plus upvote and super-like counts), keyed by a
 * string id.
 */
package com.obtefen.police.mvvm.model.data.realm

import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.PrimaryKey

open class PostExtraInfo : RealmObject {
    /**
     * Realm primary key, so each stored object needs a distinct id.
     */
    @PrimaryKey
    var id: String = ""
    var saved: Boolean = false

    var totalUpvoteCount: Int = 0
    var userUpvoteCount: Int = 0
    var superLikeCount: Int = 0
}
