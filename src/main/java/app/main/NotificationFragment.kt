package app.main

import androidx.lifecycle.viewModelScope
import app.auth.ClearBadgeJob
import app.auth.NotificationViewModel
import app.auth.NotificationViewModel.NotificationType
import app.ui.dialog.BaseChatDialogFragment
import com.obtefen.police.databinding.FragmentNotificationBinding
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/**
 * Notification page of the main screen: a normal and an interaction list, switched by the two
 * header tabs. Both lists are added once and only shown or hidden, so each keeps its state.
 */
class NotificationFragment : BaseChatDialogFragment<FragmentNotificationBinding>() {

    private val viewModel by sharedViewModel<NotificationViewModel>()

    private lateinit var normalTabFragment: NotificationTabFragment
    private lateinit var interactionTabFragment: NotificationTabFragment

    override fun onReset() {
    }

    override fun onSkip() {
        normalTabFragment = NotificationTabFragment.newInstance(NotificationTabFragment.Type.Normal)
        interactionTabFragment = NotificationTabFragment.newInstance(NotificationTabFragment.Type.Interaction)
    }

    override fun onClear() {
        val containerId = binding!!.fragmentContainerView.id
        (childFragmentManager.findFragmentByTag("normal") as? NotificationTabFragment)?.let { normalTabFragment = it }
        (childFragmentManager.findFragmentByTag("interaction") as? NotificationTabFragment)?.let { interactionTabFragment = it }
        childFragmentManager.beginTransaction().apply {
            if (!normalTabFragment.isAdded) add(containerId, normalTabFragment, "normal")
            if (!interactionTabFragment.isAdded) add(containerId, interactionTabFragment, "interaction")
            hide(interactionTabFragment)
            commit()
        }
        childFragmentManager.executePendingTransactions()
    }

    override fun onSelect() {
        setThrottledClick(binding!!.clNormal) {
            viewModel.notificationTypeState.value = NotificationType.Normal
        }
        setThrottledClick(binding!!.clInteraction) {
            viewModel.notificationTypeState.value = NotificationType.Interaction
        }
    }

    override fun onFinish() {
        viewModel.notificationTypeState.observe(viewLifecycleOwner) { type ->
            type ?: return@observe
            val binding = binding ?: return@observe
            binding.clNormal.isSelected = type == NotificationType.Normal
            binding.clInteraction.isSelected = type == NotificationType.Interaction
            childFragmentManager.beginTransaction().apply {
                if (type == NotificationType.Normal) show(normalTabFragment) else hide(normalTabFragment)
                if (type == NotificationType.Interaction) show(interactionTabFragment) else hide(interactionTabFragment)
                commit()
            }
        }
        if (viewModel.notificationTypeState.value == null) {
            viewModel.notificationTypeState.value = NotificationType.Normal
        }
        // Opening the page counts as having seen the notifications, so the badge is reset.
        viewModel.viewModelScope.launch {
            ClearBadgeJob(viewModel).execute()
        }
    }
}
