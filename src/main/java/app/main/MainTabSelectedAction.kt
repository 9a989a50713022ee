package app.main

import android.view.MenuItem

/**
 * Called with the bottom navigation item the user selected; selecting a tab clears the badge
 * shown on it (notifications and chats).
 */
class MainTabSelectedAction(private val fragment: MainFragment) : (MenuItem) -> Unit {

    override fun invoke(item: MenuItem) {
        fragment.binding?.bottomNavigationView?.getBadge(item.itemId)?.isVisible = false
    }
}
