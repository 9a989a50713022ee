/*
 * Holds account screen state as LiveData and starts account operations (login, sign-up, profile
 * update, user lookup, blocking) in viewModelScope. Some operations hand the view model itself to
 * job objects or top-level coroutine functions, which reach back into repository and the LiveData
 * fields; others collect repository flows directly and post each PageState they emit. signUp is
 * the only suspend entry point, returning its job's result to the caller and reading realId, which
 * a caller must assign first if it is needed.
 */
package app.auth

import account.repository.UserRepository as AccountRepository
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.model.Gender
import app.model.LoginPlatform
import app.model.NotificationSetting
import app.pages.PageState
import app.viewmodel.BaseViewModel
import com.torletia.base.mvvm.model.data.user.UserInfo
import com.obtefen.police.mvvm.model.data.login.GetMeResponseBody
import com.obtefen.police.mvvm.model.data.login.LoginResBody
import com.obtefen.police.mvvm.model.data.login.SignUpResBody
import com.obtefen.police.mvvm.model.data.user.SuperLikeScore
import kotlinx.coroutines.launch

class AccountViewModel(
    val repository: AccountRepository
) : BaseViewModel() {

    /**
     * Plain input values with no PageState wrapper, unlike the result fields below.
     */
    val profileState = MutableLiveData<Gender>()
    val nicknameState = MutableLiveData<String>()

    val signUpResult = MutableLiveData<PageState<SignUpResBody>>()
    val loginResult = MutableLiveData<PageState<LoginResBody>>()
    val myInfoResult = MutableLiveData<PageState<GetMeResponseBody>>()
    val updateResult = MutableLiveData<PageState<Unit>>()
    val userInfoResult = MutableLiveData<PageState<UserInfo>>()
    val blockResult = MutableLiveData<PageState<Unit>>()

    val blockUsersResult = MutableLiveData<PageState<List<UserInfo>>>()
    val unblockResult = MutableLiveData<PageState<Unit>>()

    val superLikeScoreResult = MutableLiveData<PageState<List<SuperLikeScore>>>()

    var currentUserName : String? = null
    var currentUserId : String? = null
    /**
     * Read by signUp and passed to SignUpJob; it stays null unless a caller assigns it.
     */
    var realId: String? = null

    /**
     * The argument order differs from this parameter list: link is passed third, right after bio.
     */
    fun updateProfile(
        userName: String? = null, bio: String? = null, realName: String? = null,
        licenseUrl: String? = null, notificationSetting: NotificationSetting? = null, picture: String? = null,
        birthday: Long? = null,  cover:
            String? = null, link: String? = null
    ) {
        // The job takes its arguments by position; the fourth (gender) is always null, so this
        // method cannot set it.
        viewModelScope.launch(
            block = UpdateUserInfoJob(
                userName,
                bio,
                link,
                null,
                realName,
                licenseUrl,
                notificationSetting,
                picture,
                birthday,
                cover,
                this@AccountViewModel
            )
        )
    }

    /**
     * Fire-and-forget: the job runs in viewModelScope and is cancelled when the view model is
     * cleared.
     */
    fun login(token: String, platform: LoginPlatform) {
        viewModelScope.launch { LoginJob(token, platform, this@AccountViewModel).execute() }
    }

    suspend fun signUp(token: String, gender: Gender, platform: LoginPlatform, name: String, licenseUrl: String?) =
        SignUpJob(token, realId, gender, platform, name, licenseUrl, this).execute()

    fun getUserInfo(userId: String) { viewModelScope.launch { UserInfoJob(this@AccountViewModel, userId).execute() } }

    fun getBlockUsers() { viewModelScope.launch { getBlockUsersCoroutine(this@AccountViewModel) } }

    fun blockUser(userId:String, block:Boolean) {
        viewModelScope.launch {
            // postValue works off the main thread, but if several states arrive before the main
            // thread runs, observers see only the latest.
            repository.blockUser(userId,block).collect { blockResult.postValue(it) }
        }
    }

    fun getMyInfo() {
        viewModelScope.launch {
            repository.getMyUserInfo().collect { myInfoResult.postValue(it) }
        }
    }
}
