/*
 * Previews the user's own dating profile as a single swipeable card that can be dragged in any
 * direction. onViewCreated builds a card stack layout manager that reports swipe events back to
 * this class, plus an adapter. onCreate fills the adapter with the stored profile, and
 * onSetupListeners tunes the manager and attaches both to the view. Swiping the card away or
 * tapping back goes through navigateBack.
 */
package com.obtefen.desla.mvvm.view.profile

import app.dating.ui.DatingCardAdapter2
import com.yuyakaido.android.cardstackview.Direction as ActionDirection
import com.yuyakaido.android.cardstackview.CardStackListener as CardSwipeListener
import android.os.Bundle
import android.view.View
import com.obtefen.desla.databinding.ActivityMyDatingCardPreviewBinding
import com.yuyakaido.android.cardstackview.CardStackLayoutManager
import app.chat2.BaseChatFragment
import androidx.core.content.ContextCompat
import dating.navigation.DatingNavigation
import app.callback2.onThrottledClick
import app.core.extension.finishSlideBottom
import app.core.extension.setStatusBarStyle

class MyDatingCardPreviewActivity : BaseChatFragment<ActivityMyDatingCardPreviewBinding>(), CardSwipeListener {

    lateinit var cardStackViewManager: CardStackLayoutManager
    lateinit var datingCardAdapter: DatingCardAdapter2

    override fun onViewCreated() {
        cardStackViewManager = CardStackLayoutManager(this, this).apply {
            setDirections(ActionDirection.FREEDOM)
            setCanScrollHorizontal(true)
            setCanScrollVertical(true)
        }
        datingCardAdapter = DatingCardAdapter2()
    }

    override fun onInitialize() {
        setStatusBarStyle(
            activity = this,
            statusBarColor = ContextCompat.getColor(application, android.R.color.white),
            useDarkIcons = true,
            backgroundColor = ContextCompat.getColor(application, android.R.color.white),
            useDarkBackground = true
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // listOfNotNull turns a null profile into an empty list, which shows no card. Otherwise
        // the list holds exactly one card.
        datingCardAdapter.submitList(listOfNotNull(getKoin().get<app.dating.DatingRepository>().profile))
    }

    override fun onSetupListeners() {
        // A dragged card tilts by at most 50 degrees. Releasing it below the 0.45 swipe threshold
        // snaps it back through onCardCanceled instead of removing it.
        cardStackViewManager.setMaxDegree(50.0f)
        cardStackViewManager.setSwipeThreshold(0.45f)

        binding.cardStackView.apply {
            layoutManager = cardStackViewManager
            adapter = datingCardAdapter
        }
    }

    override fun onLoadData() {
        // Back taps are throttled so that a quick double tap does not call navigateBack twice.
        onThrottledClick(binding.ivBack) {
            navigateBack()
        }
    }

    override fun navigateBack(): Boolean {
        // When this is the only activity in its task, the main screen is started first so that
        // finishing does not leave the app with nothing open.
        if (isTaskRoot) {
            DatingNavigation.navigateToMain(this)
        }

        finishSlideBottom()
        // Returning true marks the back action as handled.
        return true
    }

    /**
     * These interface callbacks are deliberately empty. Only disappearance matters here.
     */
    override fun onCardDragging(direction: ActionDirection?) {}

    override fun onCardSwiped(direction: ActionDirection) {}

    override fun onCardRewound() {}

    override fun onCardCanceled() {}

    override fun onCardAppeared(view: View) {}

    // Leaving the preview once the card is gone
    override fun onCardDisappeared(view: View) {
        // Because the stack holds only one card, a completed swipe in any direction empties it and
        // closes the preview.
        navigateBack()
    }
}
