/*
 * Builds a tab strip with one tab per company location, each tab holding a CompanyItemFragment
 * that shows that location's companies. onSkip creates the TabPagerMediator around the view pager
 * and tab layout. onFinish observes the shared companies data, rebuilds all tabs whenever a Loaded
 * state arrives, and then asks the ViewModel to fetch.
 */
package companylist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import app.auth.ReviewViewModel
import app.pages.PageState
import app.ui.dialog.BaseChatDialogFragment
import org.koin.androidx.viewmodel.ext.android.getViewModel
import com.obtefen.police.databinding.FragmentCompanyListBinding
import ui.pager.TabPagerMediator

class CompanyListFragment : BaseChatDialogFragment<FragmentCompanyListBinding>() {
    private lateinit var viewPager2FragmentManager: TabPagerMediator

    override fun onReset() {
    }

    private val viewModel: Lazy<ReviewViewModel> = lazy(LazyThreadSafetyMode.NONE) {
        requireActivity().getViewModel<ReviewViewModel>()
    }


    override fun onSelect() {

    }

    override fun onClear() {

    }

    override fun onSkip() {
        viewPager2FragmentManager = TabPagerMediator(this, binding!!.viewPager2, binding!!.tabLayout)

    }

    override fun onFinish() {
        viewModel.value.companies.observe(viewLifecycleOwner) { pageState ->
            when (pageState) {
                is PageState.Loading -> {
                }

                is PageState.Loaded -> {
                    // The mediator's lists, adapter pages, tabs and page-change callback are all
                    // reset so that a repeated Loaded state rebuilds the tabs instead of adding a
                    // second set beside the first.
                    viewPager2FragmentManager.fragments.clear()
                    viewPager2FragmentManager.titles.clear()
                    viewPager2FragmentManager.tabViews.clear()
                    viewPager2FragmentManager.pagerAdapter.pages.clear()
                    viewPager2FragmentManager.tabLayout.removeAllTabs()
                    viewPager2FragmentManager.viewPager.unregisterOnPageChangeCallback(viewPager2FragmentManager.listAdapter)
                    // One tab per distinct location, in order of first appearance
                    pageState.data.groupBy { it.location }.keys
                        .forEachIndexed { index, location ->
                            val fragment = CompanyItemFragment().apply {
                                // The child reads this location back in its onReset and filters
                                // the same shared list by it.
                                arguments = Bundle().apply {
                                    putString(CompanyItemFragment.INTENT_LOCATION, location)
                                }
                            }
                            viewPager2FragmentManager.addTab(fragment, location)
                        }
                    // attach runs once, after every tab for this Loaded state has been added.
                    viewPager2FragmentManager.attach()

                }

                else -> {
                }
            }
        }
        // Called after the observer is registered, so the Loading and Loaded states that the fetch
        // produces are seen here.
        viewModel.value.fetchCompanies()
    }

    override fun initViews(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) {
        super.initViews(
            inflater,
            container,
            savedInstanceState
        )
    }
}
