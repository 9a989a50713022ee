/*
 * Shows, in a two-column grid, the dating users whose likedMe flag is set, taken from the
 * activity-scoped DatingViewModel. The base-class hooks split the setup: onSkip builds the adapter
 * and card dialog, onClear attaches the adapter to the list, onSelect wires pull-to-refresh and
 * dialog dismissal, and onFinish observes the view models. The lateinit adapter and dialog must
 * exist before onClear, onSelect or a click uses them, so onSkip has to run first. A click opens
 * the user card only with an active membership; otherwise it opens payment.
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
import org.koin.androidx.viewmodel.ext.android.getViewModel
import com.obtefen.desla.databinding.FragmentDatingUsersBinding
import com.obtefen.desla.mvvm.model.data.DatingUser
import dating.navigation.DatingNavigation
import org.koin.core.component.KoinComponent
import koin.KoinScopeComponent
import ui.decoration.SpacingItemDecoration
import org.koin.androidx.viewmodel.ViewModelOwner as ViewModelStoreFactory

class LikedMeDatingUsersFragment : BaseSheetFragment<FragmentDatingUsersBinding>(), DatingUserListener {

    /**
     * This is held as a Lazy rather than delegated, so every use reads .value; NONE mode does no
     * locking, so first access must stay on one thread.
     */
    val datingUsersViewModel = lazy(LazyThreadSafetyMode.NONE) {
        requireActivity().getViewModel<DatingViewModel>()
    }
    private val likesViewModel: DatingChatViewModel by lazy(LazyThreadSafetyMode.NONE) {
        requireActivity().getViewModel<DatingChatViewModel>()
    }
    /**
     * The repository comes from this fragment's own Koin scope when it is a KoinScopeComponent,
     * and from the root scope otherwise.
     */
    private val authViewModel: DatingRepository by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        val component: KoinComponent = this
        val scope = if (component is KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope
        scope.get<DatingRepository>()
    }

    private fun activityStoreOwnerFactory() = ViewModelStoreFactory(requireActivity(), requireActivity())
    private fun secondActivityStoreOwnerFactory() = ViewModelStoreFactory(requireActivity(), requireActivity())

    lateinit var myDatingUserAdapter: DatingUserAdapter
    lateinit var datingUserCardDialog: DatingCardDialog

    override fun onReset() {

    }

    override fun onUserClick(datingUser: DatingUser) {
        if (authViewModel.hasActiveMembership()) {
            datingUserCardDialog.setDatingUsers(listOf(datingUser), true)
        } else {
            DatingNavigation.openPayment(getBaseActivity()!!)
        }
    }

    override fun onSelect() {
        // Every dismissal of the card dialog reloads the user list.
        datingUserCardDialog.onDismissCallback = {
            datingUsersViewModel.value.loadUsers()
        }

       binding.swipeRefreshLayout.setOnRefreshListener { datingUsersViewModel.value.refresh() }
    }

    override fun onClear() {
        binding.rvDatingUsers.useGridLayoutManager(2)
        binding.rvDatingUsers.addItemDecoration(SpacingItemDecoration(getBaseActivity()!!.dpToPx(10), includeEdge = true))
        binding.rvDatingUsers.adapter = myDatingUserAdapter
    }

    override fun onSkip() {
        myDatingUserAdapter = DatingUserAdapter(this, 1)
        datingUserCardDialog = DatingCardDialog()
        datingUserCardDialog.hostFragmentManager = childFragmentManager
    }

    override fun onFinish() {
        // Only users who liked the current user are listed. Loading leaves the list and the refresh
        // spinner as they are; Failed stops the spinner and keeps the list.
        datingUsersViewModel.value.datingUsers.observe(viewLifecycleOwner) {
            when (it) {
                is PageState.Loading -> {}
                is PageState.Loaded -> {
                    binding.swipeRefreshLayout.isRefreshing = false
                    myDatingUserAdapter.submitList(it.data.filter { user -> user.likedMe })
                }
                is PageState.Failed -> {
                    binding.swipeRefreshLayout.isRefreshing = false
                }
            }
        }

        // Both a successful and a failed send reload the users; only Loading is ignored.
        likesViewModel.sendUserMessageResult.observe(viewLifecycleOwner) {
            when (it) {
                is PageState.Loading -> {}
                is PageState.Loaded -> {
                    datingUsersViewModel.value.loadUsers()
                }
                is PageState.Failed -> {
                    datingUsersViewModel.value.loadUsers()
                }
            }
        }
    }

    override fun initViews(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) {
        super.initViews(inflater, container, savedInstanceState)
        // The first load starts here; later reloads come from refresh, dialog dismissal and
        // message results.
        datingUsersViewModel.value.loadUsers()
    }

}
