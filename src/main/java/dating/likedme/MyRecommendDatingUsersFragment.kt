/*
 * Shows recommended dating users in a two-column grid. Clicking a user opens a card dialog for
 * members, or the payment screen for everyone else. The list is reloaded from DatingViewModel in
 * four cases: on init, on pull-to-refresh, when the card dialog is dismissed, and after the shared
 * chat view model reports any message result. Both lateinit fields are created in setupAdapters,
 * so it must run before setupRefresh and setupRecyclerView use them.
 */
package dating.likedme

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import app.billing2.DatingChatViewModel
import app.billing2.DatingViewModel
import app.core.extension.dpToPx
import app.core.extension.useGridLayoutManager
import app.dating.DatingRepository
import app.dating.filter.DatingCardDialog
import app.dating.ui.DatingUserAdapter
import app.dating.ui.DatingUserListener
import app.pages.PageState
import app.ui.BaseSheetFragment
import com.obtefen.desla.databinding.FragmentDatingUsersBinding
import com.obtefen.desla.mvvm.model.data.DatingUser
import dating.navigation.DatingNavigation
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.inject
import ui.decoration.SpacingItemDecoration

class MyRecommendDatingUsersFragment : BaseSheetFragment<FragmentDatingUsersBinding>(), DatingUserListener {

    private val userViewModel by viewModel<DatingViewModel>()
    /**
     * This view model is shared with the host activity rather than owned by this fragment. Message
     * results produced elsewhere in that activity therefore reach this screen's observer.
     */
    private val recommendViewModel by sharedViewModel<DatingChatViewModel>()
    private val sessionManager by inject<DatingRepository>()

    private lateinit var myDatingUserAdapter: DatingUserAdapter
    private lateinit var datingUserCardDialog: DatingCardDialog

    override fun onAdapterAction() {}

    override fun onUserClick(datingUser: DatingUser) {

        // Membership decides the outcome. Members see the card for just this one user, with
        // showBack enabled. Non-members are sent to payment instead.
        if (sessionManager.hasActiveMembership()) {
            datingUserCardDialog.setDatingUsers(listOf(datingUser), showBack = true)
        } else DatingNavigation.openPayment(baseActivity!!)

    }

    override fun initViews(layoutInflater: LayoutInflater, viewGroup: ViewGroup?, bundle: Bundle?) {
        super.initViews(layoutInflater, viewGroup, bundle)
        userViewModel.load()
    }

    override fun setupRefresh() {

        // Closing the card triggers a fresh load, so the grid is rebuilt after the user leaves the
        // dialog.
        datingUserCardDialog.onDismissCallback = {
            userViewModel.load()
        }

        binding.swipeRefreshLayout.setOnRefreshListener {
            userViewModel.load()
        }

    }

    override fun setupRecyclerView() {

        binding.apply {
            useGridLayoutManager(2, rvDatingUsers)
            rvDatingUsers.addItemDecoration(SpacingItemDecoration(baseActivity!!.dpToPx(10), true))
            rvDatingUsers.adapter = myDatingUserAdapter
        }

    }

    override fun setupAdapters() {
        // The second argument, 2, matches the two-column grid set in setupRecyclerView.
        myDatingUserAdapter = DatingUserAdapter(this, 2)

        datingUserCardDialog = DatingCardDialog().apply {
            hostFragmentManager = this@MyRecommendDatingUsersFragment.childFragmentManager
        }

    }

    override fun registerCallbacks() {

        userViewModel.datingUsersState.observe(viewLifecycleOwner) { state ->
            when (state) {
                is PageState.Loading -> {
                }
                is PageState.Loaded -> state.data.apply {
                    // The spinner is stopped on both Loaded and Failed. Loading leaves it as it
                    // is.
                    binding.swipeRefreshLayout.isRefreshing = false

                    // Filters on a mutable copy, so the list held by the state stays unchanged.
                    // For example, five users of whom two have recommend set to true give an
                    // adapter list of those two.
                    myDatingUserAdapter.submitList(toMutableList().apply { removeAll { !it.recommend } })
                }
                is PageState.Failed -> {
                    binding.swipeRefreshLayout.isRefreshing = false
                }

            }
        }

        // A successful send and a failed send both reload the list.
        recommendViewModel.sendUserMessageResult.observe(viewLifecycleOwner) { state ->

            when (state) {

                is PageState.Loading -> {
                }

                is PageState.Loaded -> {
                    userViewModel.load()
                }

                is PageState.Failed -> {
                    userViewModel.load()
                }

            }

        }

    }

}
