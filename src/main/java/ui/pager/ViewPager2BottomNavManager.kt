/*
 * Keeps the bottom navigation and the pager in step. The caller fills offScreenViews and routes
 * navigation selections to onNavigationItemSelected.
 */
package ui.pager

import android.view.MenuItem
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.bottomnavigation.BottomNavigationView

/**
 * Switches the pager to the page mapped to a selected bottom navigation item (offScreenViews maps
 * menu items to page positions) and reports the selection to itemSelectedListener.
 */
class ViewPager2BottomNavManager(
    val bottomNavigationView: BottomNavigationView,
    val viewPager: ViewPager2,
    val adapter: FragmentListAdapter,
) {
    val offScreenViews = HashMap<MenuItem, Int>()
    var itemSelectedListener: ((MenuItem) -> Unit)? = null

    /** False, leaving the selection unchanged, for an item with no page. */
    fun onNavigationItemSelected(item: MenuItem): Boolean {
        // Items that were never put into offScreenViews are rejected before the pager moves.
        val position = offScreenViews[item] ?: return false
        // Jumps without smooth scrolling, so a jump across several pages does not pass through the
        // pages in between.
        viewPager.setCurrentItem(position, false)
        itemSelectedListener?.invoke(item)
        return true
    }
}
