/*
 * Shows the activity's forum coming-soon dialog whenever this callback is invoked.
 */
package app.main

import com.obtefen.police.mvvm.view.main.MainActivity

class MainForumComingSoonAction(
    private val activity: MainActivity
) : () -> Unit {

    override fun invoke() {
        activity.forumComingSoonDialog.showSafely()
    }
}
