/*
 * Callable action that shows the main activity's bottom sheet dialog.
 */
package app.main

import com.obtefen.police.mvvm.view.main.MainActivity

class SettingsDialogOpener(private val activity: MainActivity) : () -> Unit {
    
    override fun invoke() {
        activity.run {
            bottomSheetDialog.showSafely()
        }
    }
    
}
