/*
 * Shows the activity's dating coming-soon dialog whenever this callback is invoked.
 */
package app.main

import com.obtefen.police.mvvm.view.main.MainActivity

class MainDatingComingSoonAction(
    private val activity: MainActivity
) : () -> Unit {

    override fun invoke() {
        activity.datingComingSoonDialog.showSafely()
    }
}
