/*
 * Shows one filtered, paged list of notifications and handles taps on its rows. The base class's
 * hooks split the setup: onReset reads the tab Type from the arguments, onSkip creates the
 * adapter, onClear attaches it and pull-to-refresh, and onFinish starts collecting pages and load
 * states. The adapter is lateinit, so onSkip must run before onClear or onFinish touch it. The
 * fragment is the adapter's NotificationListener, so row and avatar taps come back here.
 */
package app.main

import android.view.View
import android.widget.ImageView
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.paging.LoadState
import androidx.recyclerview.widget.LinearLayoutManager
import app.auth.NotificationViewModel
import app.auth.ReadNotificationJob
import app.model.NotificationType
import app.notification2.NotificationAdapter
import app.ui.dialog.BaseChatDialogFragment
import app.ui.navigation.Navigation
import com.obtefen.police.databinding.FragmentNotificationTabBinding
import com.obtefen.police.mvvm.model.data.notification.NotificationInfo
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import notification.NotificationListener
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/**
 * One paged notification list (normal or interaction) inside NotificationFragment. A tap marks the
 * row read and opens its post or chatroom.
 */
class NotificationTabFragment : BaseChatDialogFragment<FragmentNotificationTabBinding>(), NotificationListener {

    /**
     * The list a tab shows; notificationType is the filter sent with every page request.
     */
    enum class Type(val notificationType: String) {
        Normal("normal"),
        Interaction("interaction"),
    }

    /**
     * sharedViewModel scopes the view model to the host activity, so every tab works on the same
     * NotificationViewModel and its repo.
     */
    private val viewModel by sharedViewModel<NotificationViewModel>()

    lateinit var notificationPagingAdapter: NotificationAdapter

    private var type = Type.Normal

    override fun onReset() {
        // A missing argument falls back to the normal list.
        type = arguments?.getSerializable(INTENT_TYPE) as? Type ?: Type.Normal
    }

    override fun onSkip() {
        notificationPagingAdapter = NotificationAdapter(this)
    }

    override fun onClear() {
        binding!!.run {
            rvNotifications.layoutManager = LinearLayoutManager(requireContext())
            rvNotifications.adapter = notificationPagingAdapter
            swipeRefreshLayout.setOnRefreshListener {
                // refresh() reloads from the first page; the spinner is stopped by the load-state
                // collector in onFinish, not here.
                notificationPagingAdapter.refresh()
            }
        }
    }

    override fun onSelect() {
    }

    override fun onFinish() {
        // Both collectors run in the view lifecycle scope, so they are cancelled when the view is
        // destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            // collectLatest cancels the previous submitData when the repo emits a new PagingData,
            // so only the newest stream feeds the adapter.
            viewModel.repo.getNotifications(type).collectLatest {
                notificationPagingAdapter.submitData(it)
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            notificationPagingAdapter.loadStateFlow.collect { states ->
                val binding = binding ?: return@collect
                // Error counts as finished too, so a failed refresh also stops the spinner; the
                // empty hint then stays hidden, because Error is not NotLoading.
                if (states.refresh !is LoadState.Loading) {
                    binding.swipeRefreshLayout.isRefreshing = false
                }
                // The empty hint shows only once a finished load brought no rows.
                val isEmpty = states.refresh is LoadState.NotLoading && notificationPagingAdapter.itemCount == 0
                binding.llEmpty.visibility = if (isEmpty) View.VISIBLE else View.GONE
            }
        }
    }

    /**
     * Here type is the row's NotificationType; it shadows the tab's type field inside this method.
     */
    override fun onNotificationClick(position: Int, type: NotificationType?, info: NotificationInfo) {
        if (!info.isRead) {
            // The row is marked read locally first, so the redraw from notifyItemChanged shows it
            // read at once; a second tap skips this block.
            info.isRead = true
            notificationPagingAdapter.notifyItemChanged(position)
            // The request runs in the shared view model's scope, so it keeps going after this
            // screen opens the target.
            viewModel.viewModelScope.launch {
                ReadNotificationJob(viewModel, info.id)()
            }
        }
        // Without an attached activity the read mark is still kept, but nothing opens.
        val activity = baseActivity ?: return
        // Same targets as a tapped push notification: replies and upvoted comments open the
        // comments, new posts and super likes the post, messages the chatroom.
        when (type) {
            NotificationType.POST_REPLY, NotificationType.COMMENT_UPVOTED ->
                Navigation.navigator.openPostDetail(activity, info.paramId, true)
            NotificationType.NEW_POST, NotificationType.SUPER_LIKE ->
                Navigation.navigator.openPostDetail(activity, info.paramId, false)
            // Any other type, or a null one, falls to else and opens nothing.
            NotificationType.NEW_MESSAGE ->
                Navigation.navigator.openChatroom(activity, info.paramId)
            else -> Unit
        }
    }

    override fun loadAvatar(imageView: ImageView, info: NotificationInfo) {
        // Anonymous rows hide who the user is, so their avatar opens nothing.
        if (info.isAnonymous) return
        val activity = baseActivity ?: return
        Navigation.navigator.openUserProfile(activity, info.user.userId, false, imageView)
    }

    companion object {
        const val INTENT_TYPE = "intent_type"

        /**
         * Enums are Serializable, which lets bundleOf store the Type; onReset reads it back with
         * getSerializable.
         */
        fun newInstance(type: Type) = NotificationTabFragment().apply {
            arguments = bundleOf(INTENT_TYPE to type)
        }
    }
}
