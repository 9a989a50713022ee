/*
 * Holds the dating account screen's state: each request method launches a coroutine in
 * viewModelScope that collects a repository flow and copies every emitted PageState into a
 * LiveData the view observes. updateProfile feeds updateState, and the login calls feed
 * profileState. The extension functions signupJob and uploadImageJob write otherProfileState and
 * stickerState. Because viewModelScope is cancelled when the ViewModel is cleared, pending
 * collections stop then.
 */
package app.billing2

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.dating.DatingRepository
import app.dating.repository.DatingUserRepository
import app.model.Gender
import app.pages.PageState
import app.upload.UploadFileResBody
import app.viewmodel.BaseViewModel
import com.obtefen.desla.mvvm.model.data.DatingPatchMeReqBody
import com.obtefen.desla.mvvm.model.data.MyDatingUserProfile
import dating2.PhotoFrame
import kotlinx.coroutines.launch
import org.koin.core.component.inject
import com.obtefen.desla.mvvm.model.datasource.UserInfoDataSource

/**
 * 个人账户ViewModel
 */
class DatingAccountViewModel : BaseViewModel() {

    /**
     * Resolved lazily from Koin on first access; every request in this class and its extension
     * jobs goes through it.
     */
    val apiService: DatingUserRepository by inject()

    /**
     * Only its product's appId and job are read, by signupJob when it builds the signup body.
     */
    val sessionHolder: DatingRepository by inject()

    var userId : Long = 0
    /**
     * Holds the last PageState emitted by the login flow started from fetchUserProfile or
     * loadUserProfile.
     */
    val profileState = MutableLiveData<PageState<MyDatingUserProfile>>()
    /**
     * Written only by signupJob, so signup results stay apart from login results.
     */
    val otherProfileState = MutableLiveData<PageState<MyDatingUserProfile>>()

    var keyword: String? = null
    var location: String? = null
    var filterTag: String? = null
    var searchText: String? = null
    var intro: String? = null

    var gender = Gender.Male

    var selectedTags = emptyList<String>()

    var avatarUrl = ""

    val emptyTags = emptyList<String>()

    val updateState = MutableLiveData<PageState<Unit>>()

    /**
     * Receives each PageState from uploadImageJob's file upload.
     */
    val stickerState = MutableLiveData<PageState<UploadFileResBody>>()

    /**
     * Every argument defaults to null and goes unchanged into the Updater, except tokenHolder,
     * whose value becomes the avatar, so a null tokenHolder gives a null avatar. Each call starts
     * its own coroutine, so two quick calls both write updateState in whatever order their flows
     * emit.
     */
    fun updateProfile(
        nickname: String? = null,
        birthday: Long? = null,
        interests: List<String>? = null,
        hobbies: ArrayList<String>? = null,
        aboutMe: String? = null,
        country: String? = null,
        city: String? = null,
        school: String? = null,
        tokenHolder: PhotoFrame? = null,
        work: String? = null,
        smoking: String? = null,
        drinking: String? = null,
        marriage: String? = null,
        kids: String? = null,
        religion: String? = null,
        zodiac: String? = null,
        pets: String? = null,
        education: String? = null,
        height: Int? = null,
        weight: Int? = null,
        limitAge: Long? = null,
        language: List<String>? = null
    ) {
        viewModelScope.launch {
            apiService.patchMyDatingProfile(
                body = DatingPatchMeReqBody(
                    update = DatingPatchMeReqBody.Updater(
                        name = nickname,
                        birthday = birthday,
                        interests = interests,
                        hobbies = hobbies,
                        aboutMe = aboutMe,
                        country = country,
                        city = city,
                        avatar = tokenHolder?.value,
                        school = school,
                        work = work,
                        smoking = smoking,
                        drinking = drinking,
                        marriage = marriage,
                        kids = kids,
                        religion = religion,
                        zodiac = zodiac,
                        pets = pets,
                        education = education,
                        height = height,
                        weight = weight,
                        limitAge = limitAge,
                        language = language
                    )
                )
            ).collect { pageState ->
                updateState.value = pageState
            }
        }
    }

    /** Logs in to the dating service as the given app user; the result goes to profileState. */
    fun fetchUserProfile(appUserId: String) {
        // Each call starts a new collection, so repeated calls can interleave their emissions in
        // profileState.
        viewModelScope.launch { apiService.login(appUserId).collect { profileState.value = it } }
    }

    /**
     * Same effect as fetchUserProfile: one login request per call.
     */
    fun loadUserProfile(appUserId: String) = fetchUserProfile(appUserId)

    /** The stored dating login (Realm) of this device. */
    fun currentDatingUser(): UserInfoDataSource = getKoin().get()
}
