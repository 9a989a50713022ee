/*
 * Callable action that, like ShowAccountPage, opens the profile editor through the navigator.
 */
package app.main

import app.ui.navigation.Navigation
import com.obtefen.police.mvvm.view.main.MainActivity

class ShowMessagePage(private val activity: MainActivity) : () -> Unit {
    
    override fun invoke() {
        Navigation.navigator.openEditProfile(activity)
    }
    
}
