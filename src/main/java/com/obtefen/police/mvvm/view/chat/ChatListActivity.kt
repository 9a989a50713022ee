/*
 * Shows the user's chats as a paged list and opens a chatroom when one is tapped. onViewCreated
 * creates the adapter, onSetupListeners attaches it and watches its refresh state, and
 * onPostCreate feeds it pages from the view model's repository. The list reloads on swipe, on
 * every resume, and when a chat ends while the screen is resumed. The adapter is lateinit, so
 * onViewCreated must run before any other hook uses it.
 */
package com.obtefen.police.mvvm.view.chat

import app.notification2.ChatListAdapter
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.paging.LoadState
import app.ui.dialog.BaseBindingChatFragment
import com.torletia.base.mvvm.model.data.chat.ChatInfo
import com.torletia.base.mvvm.model.data.user.UserSimpleInfo
import com.obtefen.police.databinding.ActivityChatListBinding
import app.core.extension.finishWithoutEnterAnimation
import app.core.extension.showToast
import app.core.extension.useGridLayoutManager
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.launch
import listener.ChatInfoListener
import app.ui.navigation.Navigation
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.auth.ChatViewModel

class ChatListActivity :
    BaseBindingChatFragment<ActivityChatListBinding>(), ChatInfoListener {

    private val chatViewModel: ChatViewModel by viewModel()
    lateinit var chatPagingAdapter: ChatListAdapter


    override fun isChatroomScreen(): Boolean = true

    /**
     * When this screen is the task's root, the main screen is opened first. The activity then
     * finishes, and the method returns true either way.
     */
    override fun isBackPressEnabled(): Boolean {
        if (isTaskRoot) {
            Navigation.navigator.openMain(this)
        }
        finishWithoutEnterAnimation()
        return true
    }

    override fun onViewCreated() {
        chatPagingAdapter = ChatListAdapter(this@ChatListActivity)
    }

    override fun onLoadData() {
        binding.swipeRefreshLayout.setOnRefreshListener { chatPagingAdapter.refresh() }
    }

    override fun onSetupListeners() {
        binding.rvMessage.useGridLayoutManager(1)
        binding.rvMessage.adapter = chatPagingAdapter

        lifecycleScope.launch {
            // Only changes in the refresh state reach the collector, so append and prepend loading
            // do not toggle the views.
            chatPagingAdapter.loadStateFlow
                .distinctUntilChangedBy { it.refresh }
                .collect{ loadStates ->
                    when(val loadState = loadStates.refresh) {
                        is LoadState.NotLoading -> {
                            // A finished refresh with 0 items hides the list and shows the empty
                            // layout, while 1 or more items does the reverse.
                            val isShowList: Boolean = chatPagingAdapter.itemCount >= 1
                            binding.rvMessage.isVisible = isShowList
                            binding.llEmpty.isVisible = !isShowList
                        }
                        is LoadState.Error -> {
                            // Errors show a toast only while the screen is resumed, and otherwise
                            // they are dropped silently.
                            if (resumed) {
                                showToast(message = loadState.error.message)
                            }
                        }
                        LoadState.Loading -> Unit
                    }
                }
        }


    }

    override fun onPostCreate() {
        // Each PagingData the repository emits goes to the adapter, and the refresh spinner is
        // cleared after each one.
        lifecycleScope.launchWhenCreated {
            chatViewModel.repository.getChats().collect { pagingData ->
                chatPagingAdapter.submitData(pagingData)
                binding.swipeRefreshLayout.isRefreshing = false
            }
        }
    }

    override fun onChatClick(chatInfo: ChatInfo) {
        Navigation.navigator.openChatroom(this, chatInfo.chatId)
    }

    override fun onUserProfileClick(userProfile: UserSimpleInfo) {
    }

    override fun onChatLongClick(chatInfo: ChatInfo) {
    }

    /**
     * Every return to this screen reloads the list, including coming back from a chatroom.
     */
    override fun onResume() {
        super.onResume()
        chatPagingAdapter.refresh()
    }

    override fun onChatEnded(chatId: String, userName: String) {
        // While paused, this refresh is skipped, because the refresh in onResume covers it when
        // the screen comes back.
        if (resumed) {
            chatPagingAdapter.refresh()
        }
    }

}
