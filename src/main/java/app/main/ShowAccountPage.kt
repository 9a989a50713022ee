/*
 * Callable action that opens the profile editor from the main activity through the navigator.
 */
package app.main

import app.ui.navigation.Navigation
import com.obtefen.police.mvvm.view.main.MainActivity

class ShowAccountPage(private val activity: MainActivity) : () -> Unit {
    
    override fun invoke() {
        Navigation.navigator.openEditProfile(activity)
    }
    
}
