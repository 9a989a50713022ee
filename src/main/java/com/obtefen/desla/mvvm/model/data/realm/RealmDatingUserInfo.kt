/*
 * Realm model for one dating account, keyed by appUserId, holding its dating user id and token.
 */
package com.obtefen.desla.mvvm.model.data.realm

import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.PrimaryKey

class RealmDatingUserInfo : RealmObject {
    @PrimaryKey
    var appUserId: String = ""

    var datingUserId: String = ""

    var token: String = ""
}
