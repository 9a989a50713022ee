/*
 * Shows a paged, single-column list of the user's favorite entities, either latest or unlisted,
 * chosen by a parcelable argument. initAdapters must run before initLayout and initListeners,
 * because both use the lateinit adapter and action dialog. The list reloads on each start, on a
 * swipe to refresh, and whenever the action dialog closes. A load-state collector switches between
 * the list and the empty view and reports errors, while a second coroutine feeds the adapter from
 * the repository's paging flow.
 */
package app.profile.favorite

import android.os.Parcelable
import android.util.Log
import androidx.core.content.ContextCompat
import androidx.core.os.BundleCompat
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.paging.LoadState
import app.auth.PlaylistViewModel
import app.core.extension.setSpacing
import app.core.extension.showToast
import app.core.extension.simpleClassName
import app.core.extension.useGridLayoutManager
import app.dialog.post.FavoriteEntityActionDialog
import app.feed.PostType
import app.notification2.PlaylistAdapter
import app.ui.dialog.BaseChatDialogFragment
import app.ui.lists.PlaylistEntityListener
import app.ui.navigation.Navigation
import com.obtefen.police.databinding.FragmentPostsBinding
import com.obtefen.police.mvvm.model.data.playlist.PlaylistEntityData
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.launch
import kotlinx.parcelize.Parcelize
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * A fragment representing a list of Items.
 */
class ProfileTabFavoriteFragment : BaseChatDialogFragment<FragmentPostsBinding>(), PlaylistEntityListener {
    private val viewModel: PlaylistViewModel by viewModel()
    /**
     * Stays null when no argument is given; then no paging flow is chosen and the adapter never
     * receives data.
     */
    private var intentType: FavoriteIntentType? = null
    private lateinit var playlistEntityPagingAdapter: PlaylistAdapter
    private lateinit var favoriteEntityActionDialog: FavoriteEntityActionDialog

    override fun readArguments() {
        intentType = arguments?.let {
            // Reads the value stored under the "intent_type" key.
            BundleCompat.getParcelable(it, "intent_type", FavoriteIntentType::class.java)
        }
    }

    override fun onStart() {
        super.onStart()
        // Reloads every time the fragment starts, so changes made on other screens appear on
        // return.
        playlistEntityPagingAdapter.refresh()
    }

    override fun showEntityActions(data: PlaylistEntityData) {
        favoriteEntityActionDialog.apply {
            // The same dialog instance is reused for every entity, so any playlist left from an
            // earlier use is cleared first.
            playlist = null
            entity = data
        }.showSafely()
    }

    override fun initListeners() {
        binding.swipeRefreshLayout.setOnRefreshListener {
            playlistEntityPagingAdapter.refresh()
        }
        // Reloads after the dialog closes, whatever action was taken in it.
        favoriteEntityActionDialog.onDismissCallback = {
            playlistEntityPagingAdapter.refresh()
        }
    }

    override fun initLayout() {
        binding.llRoot.setBackgroundColor(
            ContextCompat.getColor(baseActivity!!, android.R.color.white)
        )
        binding.rvPosts.apply {
            useGridLayoutManager(1)
            setSpacing(10, 10, 15, spacingEnd = 15, edgeSpacing = 15)
            adapter = playlistEntityPagingAdapter
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Reacts only when the refresh state changes and ignores append and prepend updates.
            // Example: after a refresh finishes with zero items, itemCount is 0, so the list is
            // hidden and the empty view is shown.
            playlistEntityPagingAdapter.loadStateFlow.distinctUntilChangedBy {
                it.refresh
            }.collect {
                val loadState = it.refresh
                if (loadState is LoadState.NotLoading) {
                    val notEmpty = playlistEntityPagingAdapter.itemCount >= 1
                    binding.rvPosts.isVisible = notEmpty
                    binding.llEmpty.isVisible = !notEmpty
                } else if (loadState is LoadState.Error) {
                    // The toast is shown only while the fragment is attached; the log line runs
                    // either way.
                    if (isAdded) {
                        baseActivity?.showToast(message = loadState.error.message)
                    }
                    Log.d(simpleClassName, "error: ${loadState.error.message}")
                } else if (loadState == LoadState.Loading) {

                }
            }
        }
    }

    override fun initAdapters() {
        playlistEntityPagingAdapter = PlaylistAdapter(this)
        favoriteEntityActionDialog = FavoriteEntityActionDialog().apply {
            hostFragmentManager = this@ProfileTabFavoriteFragment.childFragmentManager
        }
    }

    override fun initViewModelObserver() {
        // Any value other than the two known types, including null, gives a null flow, so nothing
        // is collected.
        val favoritesPagingFlow = when (intentType) {
            FavoriteIntentType.LatestFavorites -> {
                viewModel.repository.getMyLatestFavoriteItemsPaging()
            }
            FavoriteIntentType.UnlistedFavorites -> {
                viewModel.repository.getMyUnlistedFavoriteItemsPaging()
            }
            else -> null
        }
        // launchWhenStarted suspends collection while the view lifecycle is below STARTED.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            /**
             * paging flow
             */
            favoritesPagingFlow?.collect {
                playlistEntityPagingAdapter.submitData(it)
                // Runs only after submitData returns for this emission.
                binding.swipeRefreshLayout.isRefreshing = false
            }
        }
    }

    override fun onPostClick(data: PlaylistEntityData) {
        val paramId = data.paramId
        // Only plain posts open comments. A missing post falls back to an empty category and to
        // anonymous.
        when (data.type) {
            PostType.Post -> {
                Navigation.navigator.openComments(
                    baseActivity!!,
                    data.post?.category ?: "",
                    paramId,
                    data.post?.isAnonymous ?: true
                )
            }
            else -> {}
        }
    }

    /**
     * Sealed parcelable objects, so the tab type can travel in the arguments bundle under
     * "intent_type".
     */
    sealed class FavoriteIntentType : Parcelable {
        @Parcelize
        object LatestFavorites : FavoriteIntentType()

        @Parcelize
        object UnlistedFavorites : FavoriteIntentType()
    }

    companion object {
        private const val DEFAULT_VALUE = 0
    }
}
