/*
 * Shows the blocked-user list and lets the user unblock one after a confirmation dialog. Tapping
 * unblock on a row stores that user's id in selectedUserId and opens the dialog. Confirming calls
 * blockUser with false, and a Loaded blockResult then clears the id and fetches the list again.
 * The Loaded blockUsersResult that follows replaces the adapter's list. onViewCreated must run
 * before onLoadData and onSetupListeners, because they use the lateinit adapter and dialog that it
 * creates.
 */
package com.obtefen.police.mvvm.view.settings

import android.os.Bundle
import app.ui.lists.BlockedUserAdapter
import app.ui.dialog.BaseBindingChatFragment
import app.ui.dialog.CommonDialogFragment
import com.obtefen.police.R
import com.obtefen.police.databinding.ActivityBlockedUsersBinding
import app.core.extension.showToast
import app.core.extension.useGridLayoutManager
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.pages.PageState
import app.auth.AccountViewModel

class BlockedUsersActivity : BaseBindingChatFragment<ActivityBlockedUsersBinding>() {

    companion object

    private val viewModel: AccountViewModel by viewModel()
    private lateinit var blockedUsersAdapter: BlockedUserAdapter
    private lateinit var confirmUnblockUserDialog: CommonDialogFragment

    /**
     * Id of the user waiting for confirmation; it is empty when none is pending, and it is reset
     * on cancel or after a successful block call.
     */
    private var selectedUserId = ""

    override fun onViewCreated() {
        blockedUsersAdapter = BlockedUserAdapter()
        confirmUnblockUserDialog = CommonDialogFragment().apply {
            hostFragmentManager = supportFragmentManager
        }
    }

    override fun onLoadData() {
        binding.ivBack.onThrottledClick {
            isBackPressEnabled()
        }
        // The dialog text is rebuilt for each tapped row, so the name shown matches the id stored
        // just before it.
        blockedUsersAdapter.unblockListener = { userInfo ->
            selectedUserId = userInfo.userId
            confirmUnblockUserDialog.configureFromStrings(
                title = getString(R.string.blocked_users_unblock_title),
                content = getString(R.string.blocked_users_unblock_content, userInfo.userName),
                positiveText = getString(R.string.common_unblock),
                negativeText = getString(R.string.common_cancel)
            )
            confirmUnblockUserDialog.showSafely()
        }

        confirmUnblockUserDialog.onPositiveCallback = {
            viewModel.blockUser(selectedUserId, false)
        }
        confirmUnblockUserDialog.onNegativeCallback = {
            selectedUserId = ""
        }
    }


    override fun onSetupListeners() {
        binding.ivBack.loadImageResource(R.drawable.icon_back)
        binding.rvBlockedUsers.run {
            useGridLayoutManager(1)
            adapter = blockedUsersAdapter
        }
    }

    override fun onPostCreate() {
        // Loading is ignored, so the current list stays on screen until a new list or an error
        // arrives.
        viewModel.blockUsersResult.observe(this) { blockState ->
            if (blockState is PageState.Loading) return@observe
            if (blockState is PageState.Loaded) {
                blockedUsersAdapter.submitList(blockState.data)
            } else if (blockState is PageState.Failed) {
                showToast(message = blockState.message)
            }
        }

        // A successful block or unblock result reloads the list through getBlockUsers rather than
        // editing the adapter's rows locally.
        viewModel.blockResult.observe(this) { blockState ->
            if (blockState is PageState.Loading) return@observe
            if (blockState is PageState.Loaded) {
                selectedUserId = ""
                viewModel.getBlockUsers()
            } else if (blockState is PageState.Failed) {
                showToast(message = blockState.message)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Initial fetch; its result reaches the adapter through the blockUsersResult observer.
        viewModel.getBlockUsers()
    }
}
