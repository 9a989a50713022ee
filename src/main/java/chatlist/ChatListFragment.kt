/*
 * Shows the user's chats as a paged list with swipe-to-refresh, an empty view and a long-press
 * delete dialog. Paging data flows from the view model's repository into chatPagingAdapter, whose
 * refresh load state then chooses between the list and the empty view, scrolls to the top, or
 * toasts an error. Swipes, resume, unhiding, a chat ending and a Loaded reportResult all lead to
 * refreshChatList. The adapter and loading dialog are lateinit, so initAdapters must run before
 * initLayout and initViewModelObserver use them.
 */
package chatlist

import app.notification2.ChatListAdapter
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import app.ui.dialog.BaseChatDialogFragment
import com.torletia.base.mvvm.model.data.chat.ChatInfo
import com.torletia.base.mvvm.model.data.user.UserSimpleInfo
import com.obtefen.police.R
import com.obtefen.police.databinding.ActivityChatListBinding
import app.dating.filter.CommonDialog
import extension.setItemSpacing
import app.core.extension.showToast
import app.core.extension.useGridLayoutManager
import androidx.paging.LoadState
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.launch
import listener.ChatInfoListener
import chat.dialogs.LoadingDialog
import app.ui.navigation.Navigation
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.pages.PageState
import viewmodel.ChatViewModel

class ChatListFragment : BaseChatDialogFragment<ActivityChatListBinding>(), ChatInfoListener {
    private val chatViewModel: ChatViewModel by viewModel()

    /**
     * Created in initAdapters with this fragment as its ChatInfoListener, so item clicks come back
     * to the on... overrides below.
     */
    private lateinit var chatPagingAdapter: ChatListAdapter
    private lateinit var loadingDialog: LoadingDialog

    override fun isLifecycleAware(): Boolean = true

    override fun initListener() {
        binding.swipeRefreshLayout.setOnRefreshListener {
            refreshChatList()
        }
    }

    override fun initLayout() {
        useGridLayoutManager(1, binding.rvMessage)
        binding.rvMessage.adapter = chatPagingAdapter
        binding.rvMessage.setItemSpacing(top = 10, bottom = 10)
        // Scroll to the top once the list has items
        lifecycleScope.launch {
            // Only changes in the refresh state pass through, so appending further pages does not
            // rerun the empty-view check or jump back to the top.
            chatPagingAdapter.loadStateFlow
                .distinctUntilChangedBy { it.refresh }
                .collect { state ->
                    when (val refreshState = state.refresh) {
                        is LoadState.NotLoading -> {
                            // True when the adapter holds items: with 3 items the list shows and
                            // scrolls to position 0; with 0 items the list hides and llEmpty
                            // shows.
                            val shouldShowEmptyView: Boolean = chatPagingAdapter.itemCount > 0

                            binding.rvMessage.isVisible = shouldShowEmptyView
                            binding.llEmpty.isVisible = !shouldShowEmptyView

                            if (shouldShowEmptyView) binding.rvMessage.scrollToPosition(0)
                        }
                        is LoadState.Error -> {
                            // The refresh error's message is toasted only while the fragment is
                            // still attached.
                            if (!isDetached) {
                                showToast(0, baseActivity!!, refreshState.error.message)
                            }
                        }
                        LoadState.Loading -> {
                        }
                    }
                }
        }
    }

    override fun initAdapters() {
        chatPagingAdapter = ChatListAdapter(this)
        loadingDialog = LoadingDialog().apply {
            hostFragmentManager = this@ChatListFragment.childFragmentManager
        }
    }

    override fun initViewModelObserver() {
        lifecycleScope.launchWhenCreated {
            // Each PagingData from the repository replaces the adapter's content, after which the
            // swipe spinner is cleared.
            chatViewModel.repository.getChats().collect { pagingData ->
                chatPagingAdapter.submitData(pagingData)

                binding.swipeRefreshLayout.isRefreshing = false
            }

        }

        // Observed with the view lifecycle owner, so loading dialog updates stop once the view is
        // destroyed.
        chatViewModel.reportResult.observe(viewLifecycleOwner) {
            when (it) {
                is PageState.Loading -> loadingDialog.showSafely()
                is PageState.Loaded -> {
                    loadingDialog.dismissIfShowing()
                    refreshChatList() // Refresh the chat list
                }
                is PageState.Failed -> {
                    loadingDialog.dismissIfShowing()
                }
                else -> {}
            }
        }
    }

    override fun onUserProfileClick(userProfile: UserSimpleInfo) {
        Navigation.navigator.openUserProfile(baseActivity!!, userProfile.userId, false, null)
    }

    override fun onChatClick(chatInfo: ChatInfo) {
        Navigation.navigator.openChatroom(baseActivity!!, chatInfo.chatId)
    }

    fun onNoAction() {
        // no-op
    }

    override fun onChatLongClick(chatInfo: ChatInfo) {
        val dialog = CommonDialog().apply {
            hostFragmentManager = this@ChatListFragment.childFragmentManager
            CommonDialog.setTextResources(this,
                this@ChatListFragment.baseActivity!!,
                R.string.chatroom_delete_chatroom_title,
                R.string.chatroom_delete_chatroom_content,
                R.string.common_ok,
                R.string.common_cancel,
                true
            )
            // Only the OK button deletes; the chat is removed by its chatId through the view
            // model.
            onPositiveCallback = {
                chatViewModel.deleteChatroom(chatInfo.chatId)
            }
        }
        dialog.showSafely()
    }

    override fun onChatEnded(chatId: String, userName: String) {
        // When chat ends, refresh the list.
        if (!isDetached) {
            refreshChatList()
        }
    }

    /**
     * Reloads the paged list from its first page through the adapter's refresh.
     */
    private fun refreshChatList() {
        chatPagingAdapter.refresh()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        if (!hidden) {
            refreshChatList()
        }
    }

    /**
     * Reloads on every resume, so coming back to this screen shows current chats.
     */
    override fun onResume() {
        super.onResume()
        refreshChatList()
    }
}
