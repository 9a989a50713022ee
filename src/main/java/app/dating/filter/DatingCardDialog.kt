/*
 * Shows a fullscreen, non-cancelable stack of swipeable user cards and sends the feel chosen by
 * each swipe to the view model. setDatingUsers copies the users into a queue whose head is the top
 * card, as the adapter receives the same order in onConfirm. onNext must have fetched the view
 * model before any swipe, because onCardSwiped uses it. Each swipe pops the head, maps the swipe
 * direction to that user's action, then either finishes through callOnPositive when the queue is
 * empty or limits the next card to the directions its own actions allow.
 */
package app.dating.filter

import com.yuyakaido.android.cardstackview.CardStackListener
import com.yuyakaido.android.cardstackview.Direction
import android.view.View
import android.view.animation.DecelerateInterpolator
import androidx.core.view.isInvisible
import androidx.lifecycle.viewModelScope
import app.billing2.DatingViewModel
import app.dating.ui.DatingCardAdapter
import app.pages.PageState
import app.ui.BaseScreenFragment
import kotlin.NoWhenBranchMatchedException
import com.obtefen.desla.databinding.DialogDatingUserCardBinding
import com.obtefen.desla.mvvm.model.data.DatingUser
import com.obtefen.desla.mvvm.model.data.actionDirections
import com.yuyakaido.android.cardstackview.CardStackLayoutManager
import dating.canScrollHorizontally
import dating.canScrollVertically
import event.DeslaFlowBus
import event.LikedMeEvent
import java.util.LinkedList
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.getViewModel

class DatingCardDialog : BaseScreenFragment<DialogDatingUserCardBinding>(), CardStackListener {

    /**
     * Users not yet swiped, in display order; popped on each swipe and peeked to restrict the next
     * card.
     */
    private val pendingUsers = LinkedList<DatingUser>()
    private lateinit var viewModel: DatingViewModel
    /**
     * Read in onConfirm to show and enable ivBack, whose click calls callOnNegative.
     */
    private var showBack: Boolean = false

    private lateinit var cardStackViewManager: CardStackLayoutManager
    private lateinit var datingCardAdapter: DatingCardAdapter

    init {
        isCancelable = false
    }

    override fun initContent() {
    }

    fun setDatingUsers(datingUsers: List<DatingUser>, showBack: Boolean) {
        this.pendingUsers.clear()
        this.pendingUsers.addAll(datingUsers)
        this.showBack = showBack
        showSafely()
    }

    override fun onNext() {
        viewModel = baseActivity!!.getViewModel()
    }

    override fun onConfirm() {
        binding.ivBack.isInvisible = !showBack
        binding.ivBack.isEnabled = showBack

        cardStackViewManager = CardStackLayoutManager(baseActivity!!, this).apply {
            setOverlayInterpolator(DecelerateInterpolator())
        }

        // CardStackView 설정
        datingCardAdapter = DatingCardAdapter()
        binding.cardStackView.setLayoutManager(cardStackViewManager)
        binding.cardStackView.adapter = datingCardAdapter

        // 데이터 설정
        datingCardAdapter.submitList(pendingUsers.toList())
        // Restricts the first card before any swipe; with an empty queue it changes nothing.
        updateScrollDirections()
    }

    override fun onClose() {
        binding.ivBack.throttleClick {
            callOnNegative()
        }
    }

    override fun onCardRewound() {
    }

    override fun onCardDragging(direction: Direction) {
    }

    override fun onCardSwiped(direction: Direction) {
        // The pop happens before the action is checked, so a swipe with no action still removes
        // that user from the queue.
        val swipedUser = pendingUsers.pop()
        // Ordinals 0 to 3 follow the library's Direction order Left, Right, Top, Bottom; a null
        // action for the swiped direction returns here with nothing sent and no finish or
        // direction update.
        val actionData = when (direction.ordinal) {
            0 -> swipedUser.action.left
            1 -> swipedUser.action.right
            2 -> swipedUser.action.top
            3 -> swipedUser.action.bottom
            else -> throw NoWhenBranchMatchedException()
        } ?: return

        // Both conditions are needed: a user who liked me with feelType 2 publishes nothing, one
        // with feelType 3 does.
        if (swipedUser.likedMe && actionData.feelType >= 3) {
            DeslaFlowBus.publish(LikedMeEvent(swipedUser))
        }

        // Launched in the view model's scope, so the request does not depend on this dialog
        // staying open.
        viewModel.viewModelScope.launch {
            viewModel.userFeelAction.sendUserFeel(swipedUser.userId, actionData)
        }

        if (pendingUsers.isEmpty()) {
            callOnPositive()
        } else {
            updateScrollDirections()
        }
    }

    override fun onBack() {
    }

    override fun onCardAppeared(view: View) {
    }

    override fun onCardDisappeared(view: View) {
    }

    override fun onCardCanceled() {
    }

    private fun updateScrollDirections() {
        // peek returns null on an empty queue, so after the last card the manager is left as it
        // was.
        val datingUser = pendingUsers.peek() ?: return
        val actionDirections = datingUser.actionDirections

        // Set per card, since each user can allow a different set of swipe directions.
        cardStackViewManager.setDirections(actionDirections)
        cardStackViewManager.setCanScrollHorizontal(actionDirections.canScrollHorizontally())
        cardStackViewManager.setCanScrollVertical(actionDirections.canScrollVertically())
    }

    override fun onDismiss() {
    }

    override fun onRetry() {
        // Observed with the activity as lifecycle owner, so the observer lives as long as the
        // activity rather than this dialog.
        viewModel.pageState.observe(baseActivity!!) { state ->
            when (state) {
                is PageState.Loading -> {
                }

                is PageState.Loaded -> {
                }

                is PageState.Failed -> {
                }

                else -> {}
            }
        }
    }

    override fun isFullScreen(): Boolean {
        return true
    }
}
