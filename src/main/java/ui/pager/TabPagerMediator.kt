/*
 * Binds a ViewPager2 to a TabLayout and collects the pages, tab labels and custom tab views it
 * shows. Each public constructor picks the FragmentManager and Lifecycle that own the pages, and
 * init installs the inner adapter at once. Callers add tabs, then call attach, which labels tabs
 * from titles or, if there are none, from tabViews.
 */
package ui.pager

import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import base.BaseBindingActivity
import app.callback2.BaseBindingFragment
import app.ui.BaseSheetFragment

class TabPagerMediator private constructor(
    private val fragmentManager: FragmentManager,
    private val lifecycle: Lifecycle,
    val viewPager: ViewPager2,
    val tabLayout: TabLayout
) {
    /**
     * Reads viewLifecycleOwner, which throws when the fragment has no view, so this must run while
     * its view exists.
     */
    constructor(fragment: BaseBindingFragment<*>, viewPager: ViewPager2, tabLayout: TabLayout) : this(
        fragment.childFragmentManager,
        fragment.viewLifecycleOwner.lifecycle,
        viewPager,
        tabLayout
    )

    constructor(activity: BaseBindingActivity<*>, viewPager: ViewPager2, tabLayout: TabLayout) : this(
        activity.supportFragmentManager,
        activity.lifecycle,
        viewPager,
        tabLayout
    )
    
    val listAdapter = PageChangeListener()
    val fragments: ArrayList<Fragment> = ArrayList()
    val titles: ArrayList<String> = ArrayList()
    val tabViews: ArrayList<View> = ArrayList()

    private val pageAdapter = TabFragmentAdapter()
    val pagerAdapter get() = pageAdapter

    init {
        viewPager.adapter = pageAdapter
    }

    fun addTab(fragment: BaseSheetFragment<*>, title: String?) {
        fragments.add(fragment)
        // A null title adds the page without a label, yet attach indexes titles by page position,
        // so once any title exists each page needs one.
        if (title != null) titles.add(title)
        pageAdapter.notifyDataSetChanged()
    }

    fun attach() {
        // Titles take precedence over tabViews; when both lists are empty it returns without
        // attaching anything.
        val mediator = if (titles.isNotEmpty()) {
            TabLayoutMediator(
                tabLayout, viewPager
            ) { tab, position ->
                tab.text = titles[position]
            }
        } else {
            if (tabViews.isEmpty()) return
            TabLayoutMediator(
                tabLayout, viewPager
            ) { tab, position ->
                tab.customView = tabViews[position]
            }
        }
        mediator.attach()
    }

    /**
     * Only onPageSelected does work, forwarding the position to callback when one is set; the
     * other two callbacks are empty.
     */
    inner class PageChangeListener : ViewPager2.OnPageChangeCallback() {
        var callback: ((Int) -> Unit)? = null

        override fun onPageSelected(position: Int) {
            callback?.invoke(position)
        }

        override fun onPageScrollStateChanged(state: Int) = Unit
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) = Unit
    }

    inner class TabFragmentAdapter : FragmentStateAdapter(fragmentManager, lifecycle) {
        val pages get() = fragments
        override fun getItemCount(): Int = fragments.size
        /**
         * Returns the stored instance itself each time rather than creating a new fragment.
         */
        override fun createFragment(position: Int): Fragment = fragments[position]
    }
}
