/*
 * Callable action that opens the user's own profile from the main activity.
 */
package app.main

import app.ui.navigation.Navigation
import com.obtefen.police.mvvm.view.main.MainActivity

class ShowProfilePage(private val activity: MainActivity) : () -> Unit {
    
    override fun invoke() {
        Navigation.navigator.openMyProfile(activity)
    }
    
}
