/*
 * Implements UserRepository by handing each call straight to one of two injected data sources,
 * without changing the results. Calls that reach the server go to the remote source: login,
 * sign-up, fetching and patching the own profile, other users, the block list and super-like
 * scores. Their Flow of PageState is returned unchanged. Logout and the stored user detail record
 * go to the local source. The class keeps no state of its own beyond those two sources.
 */
package account.repository

import repository.BaseRepository
import app.pages.PageState
import com.torletia.base.mvvm.model.data.user.UserDetailInfo
import com.torletia.base.mvvm.model.data.user.UserInfo
import com.obtefen.police.mvvm.model.data.login.GetMeResponseBody
import com.obtefen.police.mvvm.model.data.login.LoginReqBody
import com.obtefen.police.mvvm.model.data.login.LoginResBody
import com.obtefen.police.mvvm.model.data.login.PatchMeReqBody
import com.obtefen.police.mvvm.model.data.login.SignUpReqBody
import com.obtefen.police.mvvm.model.data.login.SignUpResBody
import com.obtefen.police.mvvm.model.data.realm.RealmUserDetailInfo
import com.obtefen.police.mvvm.model.data.user.SuperLikeScore
import com.obtefen.police.mvvm.model.datasource.account.AccountRemoteDataSource as AccountEntityDataSource2
import com.obtefen.police.mvvm.model.datasource.account.AccountLocalDataSource
import kotlinx.coroutines.flow.Flow

class AccountRepositoryImpl(
    private val remote: AccountEntityDataSource2,
    private val local: AccountLocalDataSource
) : BaseRepository(), UserRepository {

    override fun getMySuperLikeScore(): Flow<PageState<List<SuperLikeScore>>> {
        return remote.getMySuperLikeScore()
    }

    override fun login(loginReqBody: LoginReqBody): Flow<PageState<LoginResBody>> {
        return remote.login(loginReqBody)
    }

    override fun signUp(signUpReqBody: SignUpReqBody): Flow<PageState<SignUpResBody>> {
        return remote.signUp(signUpReqBody)
    }

    override fun getMyUserInfo(): Flow<PageState<GetMeResponseBody>> {
        return remote.getMyUserInfo()
    }

    override fun patchMyUserInfo(patchMeRequestBody: PatchMeReqBody): Flow<PageState<Unit>> {
        return remote.patchMyUserInfo(patchMeRequestBody)
    }

    /**
     * Logout is answered by the local source alone, and no remote call is made from this method.
     */
    override fun logout(): Flow<PageState<Unit>> {
        return local.logout()
    }

    /**
     * This is a suspend function because the local write suspends. Returning the call only passes
     * its Unit result back to the caller.
     */
    override suspend fun updateMyUserDetailInfo(userDetailInfo: UserDetailInfo) {
        return local.updateUserDetailInfo(userDetailInfo)
    }

    override suspend fun deleteAllUserDetailInfo() {
        return local.deleteAllUserDetailInfo()
    }

    /**
     * Unlike the other reads, this one is synchronous and not wrapped in a Flow. It reads the
     * local source's property on every call, so the caller gets its current value, which may be
     * null.
     */
    override fun getMyUserDetailInfo(): RealmUserDetailInfo? {
        return local.userDetailInfo
    }

    override fun getUserInfo(userId: String): Flow<PageState<UserInfo>> {
        return remote.getUserInfo(userId)
    }

    override fun getBlockUsers(): Flow<PageState<List<UserInfo>>> {
        return remote.getBlockUsers()
    }

    override fun blockUser(userId: String, isBlock: Boolean): Flow<PageState<Unit>> {
        return remote.blockUser(userId, isBlock)
    }

}
