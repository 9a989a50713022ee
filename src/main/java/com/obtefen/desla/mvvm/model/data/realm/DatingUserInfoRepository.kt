/*
 * Keeps the dating account details in a local Realm database whose schema holds only
 * RealmDatingUserInfo. Each method opens its own realm through getRealm. The read and update
 * methods close that realm in a finally block. Reads return a detached copy, so callers can still
 * use the object after the realm is closed. An update finds or creates the row for an appUserId
 * inside one write transaction, while logout and deleteAllDatingUserInfo each delete every stored
 * row.
 */
package com.obtefen.desla.mvvm.model.data.realm

import com.obtefen.desla.mvvm.model.data.MyDatingUserProfile
import app.core.extension.md5
import io.realm.kotlin.Realm
import io.realm.kotlin.RealmConfiguration
import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.query.RealmQuery

class DatingUserInfoRepository {
    companion object {
        private const val APP_USER_ID = "appUserId"

        private fun getRealm(): Realm {
            val realmConfig = RealmConfiguration.Builder(
                schema = setOf(
                    RealmDatingUserInfo::class
                )
            )
            // The file name comes from the md5 extension applied to a fixed word, so every call
            // opens the same database file.
            realmConfig.name("${"dating".md5()}.realm")
            realmConfig.schemaVersion(1)
            // When the schema no longer matches version 1, the stored rows are deleted rather than
            // migrated.
            realmConfig.deleteRealmIfMigrationNeeded()
            return Realm.open(realmConfig.build())
        }
    }

    fun getDatingUserInfo(): RealmDatingUserInfo?{
        val realm = getRealm()
        try {
            // TRUEPREDICATE matches every row, so this yields whichever row comes first, or null
            // when the table is empty. copyFromRealm detaches the result so it stays readable
            // after the close below.
            return realm.query(RealmDatingUserInfo::class,
                    "TRUEPREDICATE"
                ).first().find()?.let { realm.copyFromRealm(it) }
        } finally {
            realm.close()
        }
    }

    suspend fun updateDatingUserInfo(appUserId: String, datingUserProfile: MyDatingUserProfile) {
        val realm = getRealm()
        try {
        realm.write(
            block = {
                val result: RealmQuery<RealmDatingUserInfo> = this.query(
                    RealmDatingUserInfo::class,
                    "$APP_USER_ID == $0",
                    appUserId
                )
                // Create the entry when none exists yet, then read it back from the realm
                val userInfo: RealmDatingUserInfo = result.first().find() ?: run {
                    val datingUserInfo = RealmDatingUserInfo()
                    datingUserInfo.appUserId = appUserId
                    // ERROR makes the insert fail if the primary key already exists; this branch
                    // runs only after the lookup found no row.
                    this.copyToRealm(datingUserInfo, updatePolicy = UpdatePolicy.ERROR)
                    // The object is queried again so the managed copy gets changed; if the query
                    // still finds nothing, return@write leaves the transaction without changes.
                    val needFetchResult: RealmQuery<RealmDatingUserInfo> = this.query(
                        RealmDatingUserInfo::class,
                        "$APP_USER_ID == $0",
                        appUserId
                    )
                    needFetchResult.first().find()
                } ?: return@write
                userInfo.apply {
                    this.datingUserId = datingUserProfile.userId
                    // A null token is stored as an empty string, because the field cannot be null.
                    this.token = datingUserProfile.token ?: ""
                }
                return@write
            }
        )
        } finally {
            realm.close()
        }
    }

    suspend fun logout() {
        getRealm().write(
            block = {
                val result: RealmQuery<RealmDatingUserInfo> = this.query(
                    RealmDatingUserInfo::class,
                    "TRUEPREDICATE"
                )
                val results = result.find()
                this.delete(results)
                results
            }
        )
    }

    suspend fun deleteAllDatingUserInfo() {
        getRealm().write(
            block = {
                val result: RealmQuery<RealmDatingUserInfo> = this.query(
                    RealmDatingUserInfo::class,
                    "TRUEPREDICATE"
                )
                val results = result.find()
                this.delete(results)
                results
            }
        )
    }
}
