/*
 * Shows the dating chat list: a horizontal strip of liked-me users followed by new matches, a
 * vertical list of chats, and a button that requests matching users and can be locked behind a
 * countdown. One paged chat flow is split in two, so chats with a message fill the vertical list
 * and chats without one fill the new-match strip. The lock is decided by comparing the expiry
 * timestamp in each loaded result with the one saved to preferences when the button was pressed.
 * Most user actions and chat events end in reloadChats. The adapters and dialogs are lateinit and
 * are created in onSkip, so that must run before initLayout, onSelect or any observer touches
 * them.
 */
package chat

import app.chat.ChatInfoAdapter
import app.chat.RecommendUserAdapter
import android.content.Context
import android.content.Intent
import android.view.View
import android.graphics.ColorFilter
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.core.content.edit
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.paging.LoadState
import androidx.paging.filter
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView
import app.ui.BaseSheetFragment
import callback.ChatListener
import com.airbnb.lottie.LottieProperty
import com.airbnb.lottie.SimpleColorFilter
import com.airbnb.lottie.model.KeyPath
import com.airbnb.lottie.value.LottieValueCallback
import com.google.android.material.appbar.AppBarLayout
import com.obtefen.desla.databinding.FragmentDatingChatListBinding
import com.obtefen.desla.mvvm.model.data.DatingChatInfo
import com.obtefen.desla.mvvm.model.data.DatingUser
import com.obtefen.desla.mvvm.model.data.DatingUserProfile
import com.obtefen.desla.mvvm.model.data.getFirstPhoto
import com.obtefen.desla.mvvm.model.data.getZoneId
import com.obtefen.desla.mvvm.view.user.MyDatingUsersActivity
import com.obtefen.police.R
import app.dating.ui.DatingUserListener
import app.dating.ui.LikedMeAdapter
import dialog.ConfirmBlockUserDialog
import app.dating.filter.DatingCardDialog
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import chat.dialogs.LoadingDialog
import dating.navigation.DatingNavigation
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedStateViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.dating.DatingRepository
import app.pages.PageState
import util.addSpacing
import app.core.extension.formatDuration
import app.core.extension.showToast
import app.core.extension.useGridLayoutManager
import app.core.extension.useHorizontalLayoutManager
import app.billing2.DatingChatViewModel
import app.billing2.DatingViewModel
import java.util.Calendar
import java.util.TimeZone

/**
 * Passes itself as the listener to all three adapters and is registered as the app bar offset
 * listener while resumed.
 */
class DatingChatListFragment : BaseSheetFragment<FragmentDatingChatListBinding>(),
    DatingUserListener, ChatListener, AppBarLayout.OnOffsetChangedListener {

    companion object {

        /**
         * Compared with the app bar's vertical offset, where 0 means the bar is fully expanded.
         */
        private const val ZERO_INDEX = 0
    }

    /**
     * Set by the host; while it is null, tapping the filter icon does nothing.
     */
    var onFilterClick: (() -> Unit)? = null

    lateinit var allLikedMeDatingUsersAdapter: LikedMeAdapter

    lateinit var newMatchChatPagingAdapter: RecommendUserAdapter

    lateinit var chatPagingAdapter: ChatInfoAdapter

    lateinit var datingUserCardDialog: DatingCardDialog

    lateinit var loadingDialog: LoadingDialog

    /**
     * Holds the coroutine that ticks the matching countdown; it is cancelled before a new one is
     * started, so only one loop writes the countdown text.
     */
    var chatCollectJob: Job? = null

    /**
     * Shared through Koin with the host's scope, so its isInitialLoad flag and loaded state
     * outlive this fragment's view.
     */
    private val matchViewModel by sharedStateViewModel<DatingViewModel>()
    private val chatListViewModel by viewModel<DatingChatViewModel>()
    /**
     * Used here for preferences, the user profile, the initialGetCards flag and the current
     * matching expiry.
     */
    private val settingsViewModel: DatingRepository by inject()

    /**
     * Chooses one of three strings: countdown at or below 0 gives the no-countdown text, an empty
     * list gives the duration alone, otherwise the user count and duration; e.g. 3 users and 65000
     * ms pass 3 and the formatted 65000.
     */
    fun updateMatchingUsersCountdown(
        list: List<DatingUser>,
        countdown: Long
    ) {
        with(binding) {
            val context: Context = baseActivity!!
            tvGetMatchingUsersCountdown.text =
                if (countdown <= 0) context.getString(R.string.dating_get_matching_users_no_countdown)
                else if (list.isEmpty()) context.getString(
                    R.string.dating_get_matching_users_countdown,
                    countdown.formatDuration(baseActivity!!)
                )
                else context.getString(
                    R.string.dating_get_matching_users_countdown_with_users,
                    list.size,
                    countdown.formatDuration(baseActivity!!)
                )
        }
    }

    override fun onReset() {
    }

    override fun onHiddenChanged(hidden: Boolean) {
        // Reloads only when the fragment becomes visible, not when it is hidden.
        if (!hidden) reloadChats()
    }

    override fun onPause() {
        super.onPause()
        // Paired with the add in onResume, so offset callbacks reach this fragment only while it
        // is resumed.
        binding.appBarLayout.removeOnOffsetChangedListener(this)
    }

    /**
     * Opens the user list screen with a right-slide transition.
     */
    override fun openMyDatingUsers(users: List<DatingUser>) {
        val activity = baseActivity!!
        DatingNavigation.startActivity(
            activity,
            Intent(activity, MyDatingUsersActivity::class.java),
            R.anim.anim_right_slide_in,
            R.anim.anim_right_slide_out
        )
    }

    override fun onResume() {
        super.onResume()
        binding.appBarLayout.addOnOffsetChangedListener(this)
        reloadChats()
    }

    override fun onChatClick(chatInfo: DatingChatInfo) {
        DatingNavigation.gotoDatingChatroom(baseActivity!!, chatInfo.chatId)
    }

    override fun onOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {
        // Pull-to-refresh works only with the bar fully expanded; any other offset, e.g. -40 while
        // partly collapsed, disables it.
        binding.swipeRefreshLayout.isEnabled = verticalOffset == ZERO_INDEX
    }

    override fun onChatOpen(chatInfo: DatingChatInfo) {
        DatingNavigation.gotoDatingChatroom(baseActivity!!, chatInfo.chatId)
    }

    /**
     * Reads datingUserCardDialog, so onSkip must already have created it.
     */
    override fun onSelect() {
        with(binding) {
            swipeRefreshLayout.setOnRefreshListener { reloadChats() }
            llGetMatchingUsers.onClick {
                // Saving the current expiry synchronously (commit = true) marks this matching
                // period as used; the Loaded handler later compares the fresh expiry with this
                // saved value to decide whether the button is locked.
                val expiredAt = settingsViewModel.matchingExpiredAt
                settingsViewModel.preferences.edit(commit = true) {
                    putLong(DatingRepository.KEY_MATCHING_EXPIRED_AT, expiredAt)
                }
                // Makes the next Loaded result open the card dialog.
                matchViewModel.isInitialLoad = true
                fetchLocation()
            }
            ivFilter.onClick { onFilterClick?.invoke() }

            // Dismissing the card dialog reloads chats and matching users.
            datingUserCardDialog.onDismissCallback = { reloadChats() }
        }
    }

    override fun initLayout() {
        with(binding) {
            // Shows the placeholder when there is no profile or it yields no first photo.
            val userAvatar =
                settingsViewModel.userProfile?.getFirstPhoto()
            if (userAvatar == null) {
                ivUserAvatar.loadImageResource(R.drawable.icon_dating_avatar_placeholder)
            } else ivUserAvatar.showImageUrl(userAvatar)

            rvNewMatch.useHorizontalLayoutManager()
            rvNewMatch.addSpacing(left = 20, top = 20, bottom = 20)
            // Liked-me users come first, then new matches. The strip is shown after an insert or
            // removal whose range has items; a change with a zero-size range hides it.
            val concatAdapter = ConcatAdapter(allLikedMeDatingUsersAdapter, newMatchChatPagingAdapter)
            concatAdapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
                override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                    rvNewMatch.visibility = if (itemCount != 0) View.VISIBLE else View.GONE
                }

                override fun onItemRangeRemoved(positionStart: Int, itemItemCount: Int) {
                    rvNewMatch.visibility = if (itemItemCount != 0) View.VISIBLE else View.GONE
                }
            })
            rvNewMatch.adapter = concatAdapter

            // A grid with one span lays out as a single column.
            rvMessages.useGridLayoutManager(1)
            rvMessages.adapter = chatPagingAdapter

            // The bottom bar shows only when the initialGetCards flag is set.
            bottomAppBar.visibility =
                if (settingsViewModel.view.initialGetCards) View.VISIBLE else View.GONE

            // The "**" key path matches every layer, so the whole animation is tinted
            // color_ff9900.
            lottieAnimationView.addValueCallback(
                KeyPath("**"),
                LottieProperty.COLOR_FILTER,
                LottieValueCallback<ColorFilter>(
                    SimpleColorFilter(
                        ContextCompat.getColor(lottieAnimationView.context, R.color.color_ff9900)
                    )
                )
            )
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Filtering on the refresh state alone ignores append and prepend changes, so the
            // block below runs once per refresh result.
            chatPagingAdapter.loadStateFlow
                .distinctUntilChangedBy { it.refresh }
                .collect { loadStates ->
                    when (val loadState = loadStates.refresh) {
                        is LoadState.NotLoading -> {
                            binding.rvMessages.scrollToPosition(0)
                            // The drag callback keeps this value until the next refresh replaces
                            // it.
                            val hasMessages = chatPagingAdapter.itemCount >= 1
                            binding.rvMessages.isVisible = hasMessages
                            binding.llEmpty.isVisible = !hasMessages
                            binding.appBarLayout.setExpanded(true)
                            val layoutParams =
                                binding.appBarLayout.layoutParams as? CoordinatorLayout.LayoutParams
                            val behavior = layoutParams?.behavior as? AppBarLayout.Behavior
                            // The app bar can only be dragged while there are messages to scroll
                            behavior?.setDragCallback(object : AppBarLayout.Behavior.DragCallback() {
                                override fun canDrag(appBarLayout: AppBarLayout): Boolean = hasMessages
                            })
                        }

                        is LoadState.Error -> {
                            // Skips the toast when the fragment is no longer attached.
                            if (isAdded) {
                                baseActivity?.showToast(loadState.error.message)
                            }
                        }

                        LoadState.Loading -> Unit
                    }
                }
        }
    }

    /**
     * Creates the adapters and dialogs that the layout, listeners and observers use; both dialogs
     * are shown through the child fragment manager.
     */
    override fun onSkip() {
        allLikedMeDatingUsersAdapter = LikedMeAdapter(this)
        newMatchChatPagingAdapter = RecommendUserAdapter(this)
        chatPagingAdapter = ChatInfoAdapter(this)
        datingUserCardDialog = DatingCardDialog().apply {
            hostFragmentManager = this@DatingChatListFragment.childFragmentManager
        }
        loadingDialog = LoadingDialog().apply {
            hostFragmentManager = this@DatingChatListFragment.childFragmentManager
        }
    }

    override fun initViewModelObserver() {
        // Both collectors read the same chats flow: this one keeps chats with a message for the
        // vertical list, the next keeps those without one for the new-match strip. Each result
        // stops the refresh spinner.
        lifecycleScope.launchWhenCreated {
            chatListViewModel.chatSource.chats
                .map { pagingData -> pagingData.filter { it.message != null } }
                .collect { pagingData ->
                    binding.swipeRefreshLayout.isRefreshing = false
                    chatPagingAdapter.submitData(pagingData)
                }
        }
        lifecycleScope.launchWhenCreated {
            chatListViewModel.chatSource.chats
                .map { pagingData -> pagingData.filter { it.message == null } }
                .collect { pagingData ->
                    binding.swipeRefreshLayout.isRefreshing = false
                    newMatchChatPagingAdapter.submitData(pagingData)
                }
        }

        // A loaded result replaces the whole liked-me list; loading and failure leave the current
        // list as it is.
        matchViewModel.likedMeUsers.observe(viewLifecycleOwner) { likedMeState ->
            when (likedMeState) {
                is PageState.Loading -> Unit

                is PageState.Loaded -> {
                    allLikedMeDatingUsersAdapter.users = likedMeState.data
                    allLikedMeDatingUsersAdapter.notifyDataSetChanged()
                }

                is PageState.Failed -> Unit
            }
        }

        matchViewModel.loadingState.observe(viewLifecycleOwner) { loadingState ->
            when (loadingState) {
                is PageState.Loading -> {
                    with(binding) {
                        // While a request runs, the progress bar replaces both button texts.
                        progressBar.isVisible = true
                        tvGetMatchingUsers.isVisible = false
                        tvGetMatchingUsersCountdown.isVisible = false
                    }
                }

                is PageState.Loaded -> {
                    val data = loadingState.data
                    if (settingsViewModel.view.initialGetCards) {
                        // The flag is cleared on first use, so the card dialog opens at most once
                        // per button press or reload; an empty result does not open it.
                        if (matchViewModel.isInitialLoad) {
                            matchViewModel.isInitialLoad = false
                            if (data.data.isNotEmpty()) datingUserCardDialog.setDatingUsers(
                                data.data,
                                true
                            )
                        }

                        settingsViewModel.matchingExpiredAt = data.info.expiredAt
                        // timeInMillis is epoch time in any time zone. expiredAt is in seconds, so
                        // e.g. expiredAt 1000 and now 940000 ms give a countdown of 60000 ms.
                        val currentTime = Calendar.getInstance(TimeZone.getTimeZone(getZoneId()))
                        val countdown = data.info.expiredAt * 1000 - currentTime.timeInMillis
                        val datingUsers = data.data
                        with(binding) {
                            // Locked when the button was already pressed in this matching period.
                            // A new period brings a different expiry, and a missing saved value
                            // reads as -1, so either case unlocks.
                            val isLocked = settingsViewModel.matchingExpiredAt ==
                                settingsViewModel.preferences.getLong(DatingRepository.KEY_MATCHING_EXPIRED_AT, -1L)

                            if (isLocked) {
                                chatCollectJob?.cancel()
                                // Runs only while the fragment is started. elapsed grows by 1000
                                // per finished delay, so a 60000 ms countdown writes 60 texts and
                                // then the zero text; a negative countdown skips the loop and
                                // writes the no-countdown text at once.
                                chatCollectJob = lifecycleScope.launchWhenStarted {
                                    // Refresh the countdown text once per second until it runs out
                                    var elapsed = 0L
                                    while (elapsed < countdown) {
                                        updateMatchingUsersCountdown(datingUsers, countdown - elapsed)
                                        delay(1000L)
                                        elapsed += 1000L
                                    }
                                    updateMatchingUsersCountdown(datingUsers, 0L)
                                }
                            } else {
                                // Unlocked: no countdown is running.
                                chatCollectJob?.cancel()
                                chatCollectJob = null
                            }
                            progressBar.isVisible = false
                            tvGetMatchingUsers.isVisible = !isLocked
                            tvGetMatchingUsersCountdown.isVisible = isLocked

                            // Locked with no users shows grey text on a grey background; every
                            // other case uses white text on orange.
                            tvGetMatchingUsersCountdown.setTextColor(
                                ContextCompat.getColor(
                                    baseActivity!!,
                                    if (isLocked && datingUsers.isEmpty()) R.color.color_979797
                                    else android.R.color.white
                                )
                            )

                            llGetMatchingUsers.background = ContextCompat.getDrawable(
                                baseActivity!!,
                                if (isLocked && datingUsers.isEmpty()) R.drawable.background_eeeeee_corner_180dp else R.drawable.background_ff9900_corner_180dp
                            )
                        }
                    } else if (data.data.isNotEmpty()) {
                        datingUserCardDialog.setDatingUsers(data.data, false)
                    }
                }

                is PageState.Failed -> {
                    // A failed request uses up the pending dialog open, so a later success does
                    // not show the cards.
                    matchViewModel.isInitialLoad = false
                }
            }
        }

        // The loading dialog is dismissed on both outcomes, but chats are reloaded only after a
        // successful delete.
        chatListViewModel.deleteChatState.observe(viewLifecycleOwner) { loadingState ->
            when (loadingState) {
                is PageState.Loading -> loadingDialog.showSafely()
                is PageState.Loaded -> {
                    loadingDialog.dismissIfShowing()
                    reloadChats()
                }

                is PageState.Failed -> loadingDialog.dismissIfShowing()
            }
        }
    }

    override fun openUserProfile(datingUserProfile: DatingUserProfile) {
        DatingNavigation.gotoDatingChatroomWithDatingUserProfile(baseActivity!!, datingUserProfile)
    }

    /**
     * Bus events can arrive while detached; the reload runs only when attached.
     */
    override fun onChatEnded(chatId: String, userName: String) {
        if (isAdded) reloadChats()
    }

    override fun registerCallbacks() {
        super.registerCallbacks()
        // The dating bus: a new message in a dating chat or its read mark reloads the list.
        event.DeslaFlowBus.initListener(object : event.ChatListener {
            override fun onReady() = Unit
            override fun onUserChanged(user: DatingUser) = Unit
            override fun onChatSelected(chatId: String, userName: String) = onChatEnded(chatId, userName)
            override fun onChatEnded(chatId: String, userName: String) = this@DatingChatListFragment.onChatEnded(chatId, userName)
            override fun onChatClosed(chatId: String, userName: String) = Unit
        }, this)
    }

    /**
     * Despite its name, this requests matching users with the saved coordinates; a missing
     * coordinate reads as 0 and is widened from Float to Double.
     */
    private fun fetchLocation() {
        matchViewModel.fetchMatchingUsers(
            longitude = settingsViewModel.preferences.getFloat(
                DatingRepository.KEY_USER_LONGITUDE,
                0f
            ).toDouble(),
            latitude = settingsViewModel.preferences.getFloat(DatingRepository.KEY_USER_LATITUDE, 0f).toDouble()
        )
    }

    /**
     * Resets the match state before new requests go out; the adapter refresh triggers the
     * NotLoading handler in initLayout, and fetchLocation's result goes through the loadingState
     * observer.
     */
    fun reloadChats() {
        matchViewModel.onReset()
        chatPagingAdapter.refresh()
        fetchLocation()
        matchViewModel.loadUsers()
    }

    /**
     * Deletes nothing until the user confirms; the result then arrives through the deleteChatState
     * observer.
     */
    override fun onChatDeleteRequested(chatInfo: DatingChatInfo) {
        ConfirmBlockUserDialog().apply {
            hostFragmentManager = this@DatingChatListFragment.childFragmentManager
            setTextResources(
                context = this@DatingChatListFragment.baseActivity!!,
                titleTextId = R.string.chatroom_delete_chatroom_title,
                descriptionTextId = R.string.chatroom_delete_chatroom_content,
                confirmButtonTextId = R.string.common_ok,
                cancelButtonTextId = R.string.common_cancel,
                showCloseButton = true
            )
            onConfirm = { chatListViewModel.deleteChat(chatInfo.chatId) }
        }.showSafely()
    }
}
