/*
 * Gives account, profile, matching, blocking and reporting calls one entry point over a remote
 * data source and a local one. Every call except getDatingUserInfo goes to the remote source;
 * getDatingUserInfo reads datingUserInfo from the local source instead. Results are returned
 * exactly as the sources produce them, so any threading or error handling belongs to the sources
 * or the callers.
 */
package app.dating.repository

import android.content.Context
import android.net.Uri
import com.torletia.base.mvvm.model.data.verify.VerifyEmailReqBody
import com.torletia.base.mvvm.model.data.verify.VerifyMyCodeReqBody
import com.obtefen.desla.mvvm.model.data.DatingActionData
import com.obtefen.desla.mvvm.model.data.DatingPatchMeReqBody
import com.obtefen.desla.mvvm.model.data.DatingSignupReqBody
import com.obtefen.desla.mvvm.model.datasource.DatingRemoteDataSource
import com.obtefen.desla.mvvm.model.datasource.UserInfoDataSource
import app.model.TargetRef
import app.model.ValueHolder

/**
 * Repository pattern is a design pattern that abstracts the data layer of an application by separating
 * the data source (e.g., database, API) from the rest of the application, such as the user interface and business logic.
 */
class DatingUserRepository constructor(
    private val remote: DatingRemoteDataSource,
    private val local: UserInfoDataSource,
) {
    fun getMe() = remote.getMe()
    fun signup(body: DatingSignupReqBody) = remote.signup(body)
    fun login(appUserId: String) = remote.login(appUserId)
    fun verifyEmail(verifyEmailReqBody: VerifyEmailReqBody) = remote.verifyEmail(verifyEmailReqBody)
    fun verifyMyCode(verifyMyCodeReqBody: VerifyMyCodeReqBody) =
        remote.verifyMyCode(verifyMyCodeReqBody)

    fun patchMyDatingProfile(body: DatingPatchMeReqBody) = remote.patchMyDatingProfile(body)

    /**
     * Named arguments send latitude and longitude to the right parameters, whatever order the
     * source declares them in. Null coordinates are forwarded unchanged.
     */
    fun getMatchingUsers(
        latitude: Double?,
        longitude: Double?,
    ) = remote.getMatchingUsers(longitude = longitude, latitude = latitude)

    fun postUserFeel(userId: String, action: DatingActionData.Action) =
        remote.postUserFeel(userId, action)

    /**
     * Every filter may be null and is forwarded as is. The age bounds are Int, the distance is a
     * Long, and all five go by name for the same reason as in getMatchingUsers.
     */
    fun getFilteredUsers(
        latitude: Double?,
        longitude: Double?,
        minAge: Int?,
        maxAge: Int?,
        distance: Long?
    ) =
        remote.getFilteredUsers(longitude = longitude, latitude = latitude, minAge = minAge, maxAge = maxAge, distance = distance)

    fun getBlockUsers() = remote.getBlockUsers()
    /**
     * The flag is forwarded with the user id, and the source decides what true and false do.
     */
    fun blockUser(userId: String, needToBlock: Boolean) = remote.blockUser(userId, needToBlock)
    fun uploadFile(context: Context, uri: Uri) = remote.uploadFile(context, uri)
    fun getCharacterList() = remote.getCharacterList()
    /**
     * This is the only read from the local source, so it makes no network call.
     */
    fun getDatingUserInfo() = local.datingUserInfo
    fun getMyLikedMeUsers() = remote.getMyLikedMeUsers()
    fun getFreeVip() =
        remote.getFreeVip()

    /**
     * Reads a property of the source rather than calling a function, so any work happens in that
     * property's getter.
     */
    fun getBadges() =
        remote.badges

    fun report(
        type: TargetRef,
        reason: ValueHolder
    ) = remote.report(type, reason)
}
