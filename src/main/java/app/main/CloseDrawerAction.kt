/*
 * Callable action that selects the Main home tab in the tab view model, then closes the main
 * activity's start-side drawer.
 */
package app.main

import android.view.Gravity
import app.auth.HomeViewModel
import com.obtefen.police.mvvm.view.main.MainActivity

class CloseDrawerAction(private val activity: MainActivity) : () -> Unit {
    
    override fun invoke() {
        activity.tabViewModel.selectedTab.value = HomeViewModel.HomeTab.Main
        activity.binding.drawerLayout.closeDrawer(Gravity.START)
    }
    
}
