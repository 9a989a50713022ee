/*
 * Feeds a fixed list of prebuilt fragments to a ViewPager2, hosted in the parent fragment's child
 * FragmentManager and lifecycle; the page count is the list size.
 */
package ui.pager

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.callback2.BaseBindingFragment

class FragmentListAdapter(
    fragment: BaseBindingFragment<*>,
    private val fragments: ArrayList<BaseBindingFragment<*>>
) : FragmentStateAdapter(fragment.childFragmentManager, fragment.lifecycle) {
    override fun getItemCount(): Int = fragments.size
    override fun createFragment(position: Int): Fragment = fragments[position] ?: error("Can not find fragment at position: $position")
}
