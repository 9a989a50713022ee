/*
 * Sends a partial update of the user's facility, department and position to the account
 * repository, and republishes each PageState the repository emits through updateResult. Callers
 * pass only the fields they want changed; fields left out stay null in the request body.
 */
package app.auth

import account.repository.AccountRepositoryImpl
import android.os.Parcelable
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.pages.PageState
import app.viewmodel.BaseViewModel
import com.obtefen.police.mvvm.model.data.login.PatchMeReqBody
import com.obtefen.police.mvvm.model.data.user.extra.DepartmentData
import com.obtefen.police.mvvm.model.data.user.extra.FacilityData
import kotlinx.coroutines.launch
import kotlinx.parcelize.Parcelize

class CareerInfoViewModel(
    private val repository: AccountRepositoryImpl
): BaseViewModel(){
    sealed class UpdateState: Parcelable {
        @Parcelize
        object Idle : UpdateState()

        @Parcelize
        object Done : UpdateState()
    }

    /**
     * Starts as Idle; Done is the only other UpdateState.
     */
    val state = MutableLiveData<UpdateState>(UpdateState.Idle)

    val facility = MutableLiveData<FacilityData>()
    val department = MutableLiveData<DepartmentData>()

    val updateResult = MutableLiveData<PageState<Unit>>()

    /**
     * Each call launches its own coroutine in viewModelScope, so overlapping calls run at the same
     * time and their results can interleave on updateResult.
     */
    fun updateUserInfo(facility: String? = null, department: String? = null, position: String? = null) {
        viewModelScope.launch {
            val body = PatchMeReqBody(
                PatchMeReqBody.Updater(
                    facility = facility,
                    department = department,
                    position = position
                )
            )
            // postValue lets the coroutine publish from any thread; if several values arrive
            // before the main thread runs, observers see only the latest one.
            repository.patchMyUserInfo(body).collect {
                updateResult.postValue(it)
            }
        }
    }
}
