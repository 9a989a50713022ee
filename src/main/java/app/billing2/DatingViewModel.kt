/*
 * Each load method launches a coroutine in viewModelScope that collects a repository flow and
 * posts each PageState to one MutableLiveData. The LiveData views below return those same objects.
 * Calls can overlap: a second call starts another collector, and both collectors post to the same
 * state.
 */
package app.billing2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.dating.repository.DatingUserRepository
import app.model.ValueHolder
import app.pages.PageState
import app.viewmodel.BaseViewModel
import com.obtefen.desla.mvvm.model.data.DatingActionData
import com.obtefen.desla.mvvm.model.data.DatingMatchingUsersData
import com.obtefen.desla.mvvm.model.data.DatingUser
import com.obtefen.desla.mvvm.model.data.GetFilteredUsersResBody
import com.torletia.base.mvvm.model.data.rate.Character
import com.torletia.base.mvvm.model.data.verify.VerifyEmailResBody
import dating.DatingBadgeData
import kotlinx.coroutines.launch
import org.koin.core.component.inject

/**
 * Dating home view model: matching, liked-me and filtered users, user feel, block and report,
 * characters, free VIP, e-mail verification and badges, all through DatingUserRepository. The
 * loader and job files beside it fill its states; screens read some of them under other names,
 * which are the same LiveData.
 */
@Suppress("UNCHECKED_CAST")
class DatingViewModel : BaseViewModel() {

    /**
     * Resolved from Koin on first access, not at construction. api and chatService return this
     * same repository.
     */
    val service: DatingUserRepository by inject()
    val api: DatingUserRepository get() = service
    val chatService: DatingUserRepository get() = service

    val me = MutableLiveData<PageState<*>>()
    val freeVip = MutableLiveData<PageState<*>>()
    val matchingUsers = MutableLiveData<PageState<DatingMatchingUsersData>>()
    val userFeelResult = MutableLiveData<PageState<Unit>>()
    val reportUserResult = MutableLiveData<PageState<*>>()
    val verifyEmailResult = MutableLiveData<PageState<*>>()
    val verifyCodeResult = MutableLiveData<PageState<Unit>>()
    val datingUsers = MutableLiveData<PageState<List<DatingUser>>>()
    val unblockResult = MutableLiveData<PageState<Unit>>()
    val datingBadgeState = MutableLiveData<PageState<DatingBadgeData>>()
    val _blockUsersState = MutableLiveData<PageState<List<DatingUser>>>()
    val _characterListState = MutableLiveData<PageState<List<Character>>>()
    val _filteredUsersState = MutableLiveData<PageState<GetFilteredUsersResBody>>()

    /**
     * Set by the "get matching users" click; the first Loaded matching result after it opens the
     * card dialog.
     */
    var isInitialLoad = false

    val profileState: LiveData<PageState<*>> get() = me
    val freeVipState: LiveData<PageState<*>> get() = freeVip
    val loadingState: LiveData<PageState<DatingMatchingUsersData>> get() = matchingUsers
    val pageState: LiveData<PageState<Unit>> get() = userFeelResult
    val likedMeUsers: LiveData<PageState<List<DatingUser>>> get() = datingUsers
    val datingUsersState: LiveData<PageState<List<DatingUser>>> get() = datingUsers
    val blockedUsers: LiveData<PageState<List<DatingUser>>> get() = _blockUsersState
    val characterListState: LiveData<PageState<List<Character>>> get() = _characterListState
    val filteredUsers: LiveData<PageState<GetFilteredUsersResBody>> get() = _filteredUsersState
    /**
     * The cast is unchecked, so observers get whatever PageState was posted to verifyEmailResult,
     * typed as VerifyEmailResBody.
     */
    val result: LiveData<PageState<VerifyEmailResBody>>
        get() = verifyEmailResult as LiveData<PageState<VerifyEmailResBody>>
    val verifyEmailState: LiveData<PageState<VerifyEmailResBody>> get() = result
    val verifyCodeState: LiveData<PageState<Unit>> get() = verifyCodeResult
    val reportResult: LiveData<PageState<Unit>>
        get() = reportUserResult as LiveData<PageState<Unit>>
    /**
     * setBlocked posts to unblockResult whether it blocks or unblocks, so this view carries the
     * results of both.
     */
    val blockResult: LiveData<PageState<Unit>> get() = unblockResult

    val userFeelAction = UserFeelAction()

    /**
     * Declared inner so it can hand the enclosing view model to UserFeelSender, together with each
     * user id and action.
     */
    inner class UserFeelAction {
        suspend fun sendUserFeel(userId: String, action: DatingActionData.Action) =
            UserFeelSender(this@DatingViewModel, userId, action)()
    }

    /**
     * Liked-me and recommended users come from one list; each tab filters it.
     */
    fun loadUsers() {
        viewModelScope.launch {
            // Each emitted state replaces the value of datingUsers, which likedMeUsers and
            // datingUsersState also return.
            service.getMyLikedMeUsers().collect { datingUsers.value = it }
        }
    }

    /**
     * load and refresh are loadUsers under other names; neither clears datingUsers first.
     */
    fun load() = loadUsers()

    fun refresh() = loadUsers()

    fun fetchMatchingUsers(longitude: Double?, latitude: Double?) {
        // MatchingUsersLoader takes latitude first, so the coordinates are passed in the reverse
        // of this method's order.
        viewModelScope.launch { MatchingUsersLoader(this@DatingViewModel, latitude, longitude)() }
    }

    fun onReset() {
        // A reset that comes before the results arrive stops those results from opening the card
        // dialog.
        isInitialLoad = false
    }

    fun loadFilteredUsers(
        longitude: Double?,
        latitude: Double?,
        minAge: Int?,
        maxAge: Int?,
        distance: Long?
    ) {
        // As in fetchMatchingUsers, latitude goes before longitude. Null ages or a null distance
        // are passed through unchanged.
        viewModelScope.launch { filteredUsersJob(latitude, longitude, minAge, maxAge, distance) }
    }

    fun loadBlockedUsers() {
        viewModelScope.launch { blockUsersJob() }
    }

    fun setBlocked(userId: String, blocked: Boolean) {
        viewModelScope.launch {
            // One repository call serves both directions: blocked true blocks the user and false
            // unblocks.
            service.blockUser(userId, blocked).collect { unblockResult.value = it }
        }
    }

    fun blockUser(userId: String, blocked: Boolean) = setBlocked(userId, blocked)

    /**
     * Suspends until UserReporter finishes, then returns its result to the caller.
     */
    suspend fun reportUser(userId: String, reason: ValueHolder) =
        UserReporter(this, userId, reason)()

    /**
     * EmailVerifier takes the e-mail before the view model.
     */
    suspend fun verifyEmail(email: String) = EmailVerifier(email, this)()

    /**
     * Unlike verifyEmail, this does not suspend; verifyMyCode is called directly.
     */
    fun verifyCode(code: String) = verifyMyCode(code)

    fun syncDatingInfo() {
        viewModelScope.launch {
            // Badge data goes to datingBadgeState each time the flow emits.
            service.getBadges().collect { datingBadgeState.value = it }
        }
    }
}
