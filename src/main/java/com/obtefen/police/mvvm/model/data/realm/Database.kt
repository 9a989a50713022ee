/*
 * Keeps the app's local state in four separate Realm files: search keywords, the signed-in user's
 * details, extra info for posts and announcements, and the times company reviews were last seen.
 * Each Realm is opened lazily on first use of its property and then reused by every method here
 * that touches that data. Most writers follow one upsert pattern inside a single write
 * transaction: query by id, insert a fresh object if none exists, query again to get the managed
 * copy, then set its fields. Readers either return one object or a Flow that first makes sure the
 * row exists and then emits its changes. logout empties all four stores.
 */
package com.obtefen.police.mvvm.model.data.realm

import com.torletia.base.mvvm.model.data.user.UserDetailInfo
import com.obtefen.police.mvvm.model.data.post.PostInfo
import app.core.extension.md5
import io.realm.kotlin.Realm
import io.realm.kotlin.RealmConfiguration
import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.ext.query
import io.realm.kotlin.query.RealmResults
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import migration.RealmMigrations

class Database {

    /**
     * Stamps the announcement with the current time in milliseconds, creating its row first if it
     * has none. The method returns at once and the write runs later on GlobalScope.
     */
    fun updateAnnouncement(announcementId: Int) {
        // Captured once and used by the launched write.
        val extraInfoRealm = postExtraInfoRealm

        GlobalScope.launch {

            extraInfoRealm
                .write {

                    val ann = query<AnnouncementExtraInfo>("id == $0", announcementId)
                        .first()
                        .find()

                    // The time is read inside the transaction, so it marks when the write actually
                    // runs rather than when the method was called.
                    val timeInMillis = System.currentTimeMillis()

                    if (ann == null) {
                        val newExtraInfo = AnnouncementExtraInfo().apply {
                            id = announcementId
                        }

                        // The insert only runs after the query above found no row with this id in
                        // the same transaction.
                        copyToRealm(newExtraInfo, UpdatePolicy.ERROR)

                        // newExtraInfo stays unmanaged after copyToRealm, so setting timeStamp on
                        // it would not be stored; the query returns the managed copy, which is
                        // saved when the transaction commits.
                        query<AnnouncementExtraInfo>("id == $0", announcementId)
                            .first()
                            .find()
                            .also {
                                it?.timeStamp = timeInMillis
                            }

                    } else {
                        ann.timeStamp = timeInMillis
                    }
                }
        }
    }

    /**
     * Removes every user detail row in one transaction, which is also the first step of logout.
     */
    suspend fun deleteAllUserDetailInfo() {
        userDetailRealm.write {
            delete(query<RealmUserDetailInfo>().find())
        }
    }

    /**
     * Runs four separate transactions in this order, so if one throws, the stores cleared before
     * it stay cleared and the later ones keep their data.
     */
    suspend fun logout() {
        userDetailRealm.write {
            delete(query<RealmUserDetailInfo>().find())
        }

        postExtraInfoRealm.write {
            delete(query<AnnouncementExtraInfo>().find())
        }

        searchHistoryRealm.write {
            delete(query<SearchHistory>().find())
        }

        companyReviewRealm.write {
            delete(query<CompanyReviewExtraInfo>().find())
        }
    }

    // ---- Search History ----
    // One Realm instance is opened on first access and then shared.
    private val searchHistoryRealm: Realm by lazy {
        Realm.open(
            RealmConfiguration.Builder(setOf(SearchHistory::class))
                .also {
                    val version = 1L

                    it.name("search_history".md5() + ".realm")
                    it.schemaVersion(version)

                    // A schema mismatch deletes this file instead of migrating it, so raising the
                    // version drops all stored keywords.
                    it.deleteRealmIfMigrationNeeded()
                }.build()
        )
    }

    /**
     * Each ResultsChange is mapped to its current list, so collectors get the initial results and
     * then a new list after every write to SearchHistory.
     */
    fun getSearchHistory(): Flow<RealmResults<SearchHistory>> {
        // The results are unsorted. The shared Realm stays behind the returned flow.
        return searchHistoryRealm.query<SearchHistory>().find().asFlow().map { it.list }
    }

    suspend fun addSearchHistory(keyword: String) {
        // The time is taken before waiting for the write transaction, so it marks when the search
        // was made.
        val currentTimestamp = System.currentTimeMillis()

        searchHistoryRealm.write {
            // Matching is on the exact keyword, so searching the same keyword again refreshes its
            // timestamp instead of adding a second row.
            val oldItem = query<SearchHistory>("keyword == $0", keyword).first().find()
            if (oldItem == null) {
                val newitem = SearchHistory().apply {
                    this.keyword = keyword

                    this.timestamp = currentTimestamp
                }

                copyToRealm(newitem, UpdatePolicy.ERROR)
            } else {
                oldItem.timestamp = currentTimestamp
            }
        }
    }

    // ---- Realm user detail info ---
    private val userDetailRealm: Realm by lazy {
        Realm.open(
            RealmConfiguration.Builder(setOf(RealmUserDetailInfo::class))
                .also {
                    val version = 3L

                    it.name("police.realm")
                    it.schemaVersion(version)

                    // Unlike the other three stores, which are deleted on a schema mismatch, this
                    // file runs RealmMigrations.realmMigration when the version changes.
                    it.migration(RealmMigrations.realmMigration)
                }.build()
        )
    }

    /**
     * Upserts the row for this userId, then overwrites every listed field with the incoming value,
     * so the stored row mirrors the latest UserDetailInfo.
     */
    suspend fun updateUserDetailInfo(userDetailInfo: UserDetailInfo) {
        userDetailRealm.write {
            val userId = userDetailInfo.userId

            val oldInfo = query<RealmUserDetailInfo>(USER_ID + " == $0", userId)
                .first()
                .find()
                .let {
                    if (it == null) {
                        val newDetailInfo = RealmUserDetailInfo().apply {
                            this.userId = userId
                        }

                        copyToRealm(newDetailInfo, UpdatePolicy.ERROR)

                        query<RealmUserDetailInfo>(USER_ID + " == $0", userId)
                            .first()
                            .find()
                    } else {
                        it
                    }
                }

            oldInfo?.apply {
                userName = userDetailInfo.userName
                // Gender and review status are stored through their raw values; a null gender
                // stores null.
                _gender = userDetailInfo.gender?.value

                bio = userDetailInfo.bio
                link = userDetailInfo.link

                picture = userDetailInfo.picture
                cover = userDetailInfo.cover

                loginAt = userDetailInfo.loginAt
                official = userDetailInfo.isOfficial

                level = userDetailInfo.level
                department = userDetailInfo.department

                postCount = userDetailInfo.postCount
                favoritesCount = userDetailInfo.favoritesCount
                followersCount = userDetailInfo.followersCount
                commentCount = userDetailInfo.commentCount
                likes = userDetailInfo.likes
                superLikes = userDetailInfo.superLikes

                followed = userDetailInfo.isFollowed

                _reviewStatus = userDetailInfo.reviewStatus.value

                notifBadge = userDetailInfo.notifBadge
                msgBadge = userDetailInfo.msgBadge

                healingScore = userDetailInfo.healingScore

                createdAt = userDetailInfo.createdAt

                facility = userDetailInfo.facility
                almaMater = userDetailInfo.almaMater
                position = userDetailInfo.position
                licenseUrl = userDetailInfo.licenseUrl
                admin = userDetailInfo.isAdmin
                notifType = userDetailInfo.notifType

                phone = userDetailInfo.phone
                vendor = userDetailInfo.isVendor
                email = userDetailInfo.email
                token = userDetailInfo.token
                character = userDetailInfo.character
                birthday = userDetailInfo.birthday
                accessExpiredAt = userDetailInfo.accessExpiredAt
            }
        }
    }

    /**
     * The query has no filter, so it returns whichever row Realm lists first, or null once logout
     * or deleteAllUserDetailInfo has run. It reads synchronously on the caller's thread.
     */
    fun getUserDetailInfo(): RealmUserDetailInfo? {
        return userDetailRealm.query<RealmUserDetailInfo>().first().find()
    }

    // ---- Realm post extra info ----
    private val postExtraInfoRealm: Realm by lazy {
        Realm.open(
            RealmConfiguration.Builder(setOf(PostExtraInfo::class, AnnouncementExtraInfo::class))
                .also {
                    val version = 1L

                    it.name("extraInfo".md5() + ".realm")
                    it.schemaVersion(version)

                    it.deleteRealmIfMigrationNeeded()
                }.build()
        )
    }

    /**
     * Upserts the post's row and copies the favourite flag and the three counters from the
     * PostInfo, replacing any counts that updateUpvoteCount built up locally.
     */
    suspend fun updatePostExtraInfo(postInfo: PostInfo) {
        postExtraInfoRealm.write {
            val oldItem = query<PostExtraInfo>("id == $0", postInfo.postId).first().find()
            if (oldItem == null) {
                val newItem = PostExtraInfo().apply { id = postInfo.postId }

                copyToRealm(newItem, UpdatePolicy.ERROR)
            }

            query<PostExtraInfo>("id == $0", postInfo.postId)
                .first()
                .find()
                ?.apply {
                    saved = postInfo.isFavorited

                    totalUpvoteCount = postInfo.upvote
                    userUpvoteCount = postInfo.isUpvoted
                    superLikeCount = postInfo.superlikes
                }

        }
    }

    /**
     * Handles the whole list in one transaction, so all posts are committed together after the
     * loop.
     */
    suspend fun updatePostExtraInfo(postInfoList: List<PostInfo>) {
        postExtraInfoRealm.write {
            postInfoList.forEach {
                val oldItem = query<PostExtraInfo>("id == $0", it.postId).first().find()
                if (oldItem == null) {
                    val newItem = PostExtraInfo().apply { id = it.postId }

                    copyToRealm(newItem, UpdatePolicy.ERROR)
                }

                val item = query<PostExtraInfo>("id == $0", it.postId)
                    .first()
                    .find()
                    ?: return@write

                item.apply {
                    saved = it.isFavorited

                    totalUpvoteCount = it.upvote
                    userUpvoteCount = it.isUpvoted
                    superLikeCount = it.superlikes
                }

            }
        }
    }

    /**
     * A cold flow: each collector first makes sure the row exists, then gets the object and every
     * later change to it. It emits null if the row is deleted, for example by logout.
     */
    fun getPostExtraInfoFlow(postId: String): Flow<PostExtraInfo?> {
        return flow {
            val extraInfoRealm = postExtraInfoRealm

            // Creating the row first means the first value from the query below is the stored
            // object with saved false, not null.
            extraInfoRealm.write {
                val existingInfo = query<PostExtraInfo>(ID + " == $0", postId)
                    .first()
                    .find()

                if (existingInfo == null) {
                    val newInfo = PostExtraInfo().apply {
                        id = postId
                        saved = false
                    }

                    copyToRealm(newInfo, UpdatePolicy.ERROR)
                }
            }

            extraInfoRealm
                .query<PostExtraInfo>(ID + " == $0", postId)
                .first()
                .asFlow()
                .map {
                    it.obj
                }
                .collect {
                    emit(it)
                }
        }
    }

    suspend fun isSavedPost(postId: String): Boolean {
        // A write is used even for this read, so a missing post gets a row with saved false and
        // the method reports false.
        return postExtraInfoRealm.write {
            query<PostExtraInfo>(ID + " == $0", postId)
                .first()
                .find()
                .let {
                    if (it == null) {
                        val extra = PostExtraInfo().apply {
                            this.id = postId
                            this.saved = false
                        }

                        copyToRealm(extra, UpdatePolicy.ERROR)

                        false
                    } else {
                        it.saved
                    }
                }
        }

    }

    /**
     * Sets the favourite flag, creating the row first if needed; the re-query after the insert
     * gives the managed copy that can be changed.
     */
    suspend fun updateFavoriteState(postId: String, saved: Boolean) {
        postExtraInfoRealm.write {
            query<PostExtraInfo>(ID + " == $0", postId)
                .first()
                .find()
                .let {
                    if (it == null) {
                        val newItem = PostExtraInfo().apply {
                            id = postId
                        }

                        copyToRealm(newItem, UpdatePolicy.ERROR)

                        query<PostExtraInfo>(ID + " == $0", postId)
                            .first()
                            .find()
                            ?.apply {
                                this.saved = saved
                            }
                    } else {
                        it.saved = saved
                    }
                }
        }
    }

    /**
     * Adds upvoteCount to the post's counters in a write launched on GlobalScope, so the method
     * returns before the counts change.
     */
    fun updateUpvoteCount(postId: String, upvoteCount: Int) {
        // The instance is captured once and the launched write runs against that same one.
        val extraInfoRealm = postExtraInfoRealm

        GlobalScope.launch {
            extraInfoRealm.write {
                // The existence check reads from the write transaction.
                val oldItem = query<PostExtraInfo>(ID + " == $0", postId).first().find()
                if (oldItem == null) {
                    val newExtraInfo = PostExtraInfo().apply {
                        id = postId
                    }

                    copyToRealm(newExtraInfo, UpdatePolicy.ERROR)
                }

                query<PostExtraInfo>(ID + " == $0", postId).first().find()?.apply {
                    val oldCount = totalUpvoteCount
                    val oldUserUpvote = userUpvoteCount
                    val oldSuperLike = superLikeCount

                    val newUserUpvote = oldUserUpvote + upvoteCount
                    // Example: userUpvoteCount 8 and upvoteCount 3 give 11, which is at least 10,
                    // so superLikeCount rises by 1; a later call with upvoteCount 1 gives 12 and
                    // adds another.
                    val newSuperLike = oldSuperLike + if (newUserUpvote >= 10) 1 else 0

                    // The same delta goes into the total, so a negative upvoteCount lowers both
                    // counts.
                    totalUpvoteCount = oldCount + upvoteCount
                    userUpvoteCount = newUserUpvote
                    superLikeCount = newSuperLike
                }
            }
        }
    }

    // ---- Company review extra info ----
    private val companyReviewRealm: Realm by lazy {
        Realm.open(
            RealmConfiguration.Builder(setOf(CompanyReviewExtraInfo::class))
                .also {
                    val version = 1L

                    it.name("company_review".md5() + ".realm")
                    it.schemaVersion(version)

                    // A schema mismatch deletes this file, resetting every company's seen time.
                    it.deleteRealmIfMigrationNeeded()
                }.build()
        )
    }

    /**
     * Blocks the calling thread until a row for companyId exists, then returns a flow of that
     * object and its later changes.
     */
    fun getCompanyReviewExtraInfo(companyId: String): Flow<CompanyReviewExtraInfo?> {
        val realm = companyReviewRealm

        realm.writeBlocking {
            val item = query<CompanyReviewExtraInfo>(COMPANY_ID + " == $0", companyId).first().find()
            if (item == null) {
                val initValue = CompanyReviewExtraInfo().apply {
                    this.companyId = companyId
                    // Zero stays as the seen time until updateCompanyReviewLastSeenTimestamp runs
                    // for this company.
                    lastSeenTimestamp = 0
                }

                copyToRealm(initValue, UpdatePolicy.ERROR)
            }
        }

        return realm
            .query<CompanyReviewExtraInfo>(COMPANY_ID + " == $0", companyId)
            .first()
            .asFlow()
            .map { it.obj }
    }

    suspend fun updateCompanyReviewLastSeenTimestamp(companyId: String) {
        // Stored in seconds, unlike the millisecond stamps used for announcements: 12_345 ms
        // becomes 12.
        val newTimestamp = System.currentTimeMillis() / 1000

        companyReviewRealm.write {
            val oldInfo = query<CompanyReviewExtraInfo>(COMPANY_ID + " == $0", companyId).first().find()
            if (oldInfo == null) {
                val newInfo = CompanyReviewExtraInfo().apply {
                    this.companyId = companyId
                    lastSeenTimestamp = newTimestamp
                }

                copyToRealm(newInfo, UpdatePolicy.ERROR)
            } else {
                oldInfo.lastSeenTimestamp = newTimestamp
            }
        }
    }

    /**
     * Blocks the caller while it reads the announcement or creates it with timeStamp 0L, unlike
     * updateAnnouncement, which stamps new rows with the current time.
     */
    fun getAnnouncementExtraInfo(announcementId: Int): AnnouncementExtraInfo? {
        return postExtraInfoRealm
            .writeBlocking {
                query<AnnouncementExtraInfo>("id == $0", announcementId)
                    .first()
                    .find()
                    .let {
                        if (it == null) {
                            val info = AnnouncementExtraInfo().apply {
                                id = announcementId
                                timeStamp = 0L
                            }

                            copyToRealm(info, UpdatePolicy.ERROR)

                            query<AnnouncementExtraInfo>("id == $0", announcementId)
                                .first()
                                .find()
                        } else {
                            it
                        }
                    }
            }
    }

    companion object {
        /**
         * These names are put into the query strings, so each must match a property name on its
         * model class or Realm rejects the query at runtime.
         */
        private const val COMPANY_ID = "companyId"
        private const val ID = "id"
        private const val KEYWORD = "keyword"
        private const val USER_ID = "userId"
    }
}
