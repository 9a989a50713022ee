/*
 * Shares the chosen DatingOption of one info section as LiveData, which selectOption and its alias
 * set.
 */
package app.billing2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.viewmodel.BaseViewModel
import dating2.DatingOption

/**
 * The option picked in one dating info section; null means nothing is picked yet.
 */
class DatingViewModel2 : BaseViewModel() {

    val selectedOption = MutableLiveData<DatingOption?>()

    val datingInfo: LiveData<DatingOption?> get() = selectedOption

    fun selectOption(option: DatingOption?) {
        // Uses setValue, so it must run on the main thread; passing null clears the pick.
        selectedOption.value = option
    }

    fun selectDatingOption(option: DatingOption?) = selectOption(option)
}
