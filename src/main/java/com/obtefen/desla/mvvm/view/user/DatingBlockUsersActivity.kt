/*
 * Shows the user's blocked contacts and lets them unblock one after a confirmation dialog.
 * onCreate asks the DatingViewModel for the list, and onPostCreate observes its blockedUsers state
 * and hands loaded data to BlockedUserAdapter. Tapping unblock in the adapter stores that user's
 * id in pendingUserId and opens CommonDialog. Confirming passes the id to setBlocked with false,
 * and a Loaded unblockResult clears the id and reloads the list. The adapter and dialog are
 * lateinit, so onViewCreated must run before onLoadData and onSetupListeners touch them.
 */
package com.obtefen.desla.mvvm.view.user

import android.os.Bundle
import app.dating.ui.BlockedUserAdapter
import app.ui.BaseActivity
import com.obtefen.desla.databinding.ActivityDatingBlockedUsersBinding
import com.obtefen.police.R
import app.dating.filter.CommonDialog
import app.core.extension.setTransparentStatusBar
import app.core.extension.showToast
import app.core.extension.useGridLayoutManager
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.pages.PageState
import app.callback2.onThrottledClick
import app.billing2.DatingViewModel

class DatingBlockUsersActivity :
    BaseActivity<ActivityDatingBlockedUsersBinding>() {

    private val vm: DatingViewModel by viewModel()

    @Suppress("ConstPropertyName")
    companion object {
        const val DEFAULT_INDEX = 0
    }

    lateinit var datingBlockedUsersAdapter: BlockedUserAdapter

    lateinit var confirmUnblockUserDialog: CommonDialog
    /**
     * Carries the id from the adapter's unblock tap to the dialog's answer, since neither dialog
     * callback receives a user; cleared on cancel and after a successful unblock.
     */
    var pendingUserId: String = ""

    override fun onViewCreated() {

        datingBlockedUsersAdapter = BlockedUserAdapter()

        confirmUnblockUserDialog = CommonDialog().apply {
            hostFragmentManager = this@DatingBlockUsersActivity.supportFragmentManager
        }
    }

    override fun onLoadData() {

        onThrottledClick(binding.ivBack) {
            navigateBack()
        }

        /* ================= ADAPTER ================= */

        datingBlockedUsersAdapter.onUnblockListener = { user ->

            pendingUserId = user.userId

            confirmUnblockUserDialog.setTextValues(
                title = getString(R.string.blocked_users_unblock_title),
                description = getString(
                    R.string.blocked_users_unblock_content,
                    user.name
                ),
                textDoneButton = getString(R.string.common_unblock),
                textCancelButton = getString(R.string.common_cancel)
            )

            confirmUnblockUserDialog.showSafely()
        }

        // Uses the id stored by the latest unblock tap, so a second tap before confirming replaces
        // the target.
        confirmUnblockUserDialog.onPositiveCallback = {
            vm.setBlocked(pendingUserId, false)
        }

        confirmUnblockUserDialog.onNegativeCallback = {
            pendingUserId = ""
        }
    }

    override fun onInitialize() {
        setTransparentStatusBar()
    }

    override fun onSetupListeners() {

        binding.apply {

            loadImageResource(ivBack, R.drawable.icon_dating_back)

            useGridLayoutManager(1, rvBlockedUsers)
            rvBlockedUsers.adapter = datingBlockedUsersAdapter
        }
    }

    override fun onPostCreate() {

        vm.blockedUsers.observe(this) { state ->
            when (state) {

                is PageState.Loading -> {
                    // block list currently no loading behavior
                }

                is PageState.Loaded -> {
                    datingBlockedUsersAdapter.submitList(state.data)
                }

                is PageState.Failed -> {
                    // A failed load only shows the message and leaves the list as it was.
                    showToast(0, this, state.message)
                }
            }
        }

        vm.unblockResult.observe(this) { state ->
            when (state) {

                is PageState.Loading -> {
                    // optional loading UI
                }

                is PageState.Loaded -> {
                    pendingUserId = ""
                    // Refetches the list instead of removing the row locally, so the change
                    // reaches the screen through the blockedUsers observer.
                    vm.loadBlockedUsers()
                }

                is PageState.Failed -> {
                    showToast(0, this, state.message)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Runs on every creation, so a recreated activity fetches again; the result reaches the
        // adapter only through the observer set up in onPostCreate.
        vm.loadBlockedUsers()
    }
}
