/*
 * Reloads the current user's profile in the activity's dating view model, launched in that view
 * model's scope; an empty id is passed when no user detail is loaded.
 */
package app.main

import androidx.lifecycle.viewModelScope
import com.obtefen.police.mvvm.view.main.MainActivity
import kotlinx.coroutines.launch

class MainUserDataRefreshAction(
    private val activity: MainActivity
) : () -> Unit {

    override fun invoke() {
        with(activity) {
            val datingViewModel = activity.datingViewModel

            val userId = chatService.realUserDetail?.userId ?: ""

            datingViewModel.viewModelScope.launch {
                datingViewModel.loadUserProfile(userId)
            }
        }
    }
}
