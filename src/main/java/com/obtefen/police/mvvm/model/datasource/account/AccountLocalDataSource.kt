/*
 * Keeps the signed-in user's state on the device: logout clears the session, the sign-in provider,
 * the dating repository and both local databases, and the user-detail methods pass straight
 * through to the injected Database. Logout returns a flow that emits Loading first, runs every
 * teardown step on the Main dispatcher and reports success only after all of them finish.
 * Dependencies come from Koin and are resolved lazily on first access.
 */
package com.obtefen.police.mvvm.model.datasource.account

import android.os.Parcelable
import datasource.BaseDataSource
import com.torletia.base.mvvm.model.data.user.UserDetailInfo
import com.torletia.base.mvvm.model.data.user.UserInfo
import com.obtefen.desla.mvvm.model.data.realm.DatingUserInfoRepository
import com.obtefen.police.component.application.TorletiaApplication
import com.obtefen.police.mvvm.model.data.login.GetMeResponseBody
import com.obtefen.police.mvvm.model.data.login.LoginReqBody
import com.obtefen.police.mvvm.model.data.login.LoginResBody
import com.obtefen.police.mvvm.model.data.login.PatchMeReqBody
import com.obtefen.police.mvvm.model.data.login.SignUpReqBody
import com.obtefen.police.mvvm.model.data.login.SignUpResBody
import com.obtefen.police.mvvm.model.data.realm.Database
import com.obtefen.police.mvvm.model.data.realm.RealmUserDetailInfo
import com.obtefen.police.mvvm.model.data.user.SuperLikeScore
import app.dating.DatingRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onStart
import app.ui.navigation.Navigation
import com.facebook.login.LoginManager
import org.koin.core.component.inject
import app.di6.UserSession
import app.pages.PageState
import java.util.Date

class AccountLocalDataSource: BaseDataSource(), UserDataSource {
    private val deslaManager: DatingRepository by inject()
    private val database: Database by inject()
    private val deslaDatabase: DatingUserInfoRepository by inject()
    private val userInfoManager: UserSession by inject()

    override fun signUp(signUpReqBody: SignUpReqBody): Flow<PageState<SignUpResBody>> {
        TODO("Not yet implemented")
    }

    override fun login(loginReqBody: LoginReqBody): Flow<PageState<LoginResBody>> {
        TODO("Not yet implemented")
    }

    /**
     * The upstream runs on IO because of flowOn, but the whole teardown block switches to Main, so
     * the session, preferences and navigation work happen on the main thread.
     */
    fun logout(): Flow<PageState<Unit>> = flow {
        withContext(Dispatchers.Main) {
            userInfoManager.updateUserInfo(null, null)
            val sp = userInfoManager.sharedPreferences
            // The real user id is overwritten with an empty string rather than removed, and commit
            // writes it synchronously, so it is stored before navigation starts.
            sp.edit().apply {
                putString(UserSession.KEY_USER_REAL_ID, "")
            }.apply {
                commit()
            }
            // clear the stored login token, authentication token and profile, then turn off express login
            LoginManager.getInstance().logOut()
            // Profile, lastUserId and deviceId become null, while userId and token become empty
            // strings.
            deslaManager.apply {
                this.profile = null
                this.lastUserId = null
                this.userId = ""
                this.token = ""
                this.deviceId = null
            }
            // Navigation is started with the application object, before the local databases are
            // cleared, although both steps are still inside the same Main block.
            Navigation.navigator.openLanding(TorletiaApplication.application, null)

            database.logout()

            deslaDatabase.logout()

        }
        // This runs only after withContext returns, so an exception in any teardown step reaches
        // the collector instead of a success.
        callOnSimpleSuccess(this)
    }.onStart {
        emit(PageState.Loading())
    }.flowOn(Dispatchers.IO)

    override fun getMyUserInfo(): Flow<PageState<GetMeResponseBody>> {
        TODO("Not yet implemented")
    }

    override fun getUserInfo(userId: String): Flow<PageState<UserInfo>> {
        TODO("Not yet implemented")
    }

    override fun patchMyUserInfo(patchMeRequestBody: PatchMeReqBody): Flow<PageState<Unit>> {
        TODO("Not yet implemented")
    }

    override suspend fun updateUserDetailInfo(info: UserDetailInfo) {
        database.updateUserDetailInfo(info)
    }

    override suspend fun deleteAllUserDetailInfo() {
        database.deleteAllUserDetailInfo()
    }

    override fun blockUser(userId: String, block: Boolean): Flow<PageState<Unit>> {
        TODO("Not yet implemented")
    }

    override fun getBlockUsers(): Flow<PageState<List<UserInfo>>> {
        TODO("Not yet implemented")
    }

    /**
     * Returns null when the Database holds no detail info; unlike the update and delete methods,
     * this call is not suspending.
     */
    override fun getUserDetailInfo(): RealmUserDetailInfo? {
        return database.getUserDetailInfo()
    }

    override fun getMySuperLikeScore(): Flow<PageState<List<SuperLikeScore>>> {
        TODO("Not yet implemented")
    }

}
