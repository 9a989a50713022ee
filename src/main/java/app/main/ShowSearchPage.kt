/*
 * Callable action that, like ShowProfilePage, opens the user's own profile through the navigator.
 */
package app.main

import app.ui.navigation.Navigation
import com.obtefen.police.mvvm.view.main.MainActivity

class ShowSearchPage(private val activity: MainActivity) : () -> Unit {
    
    override fun invoke() {
        Navigation.navigator.openMyProfile(activity)
    }
    
}
