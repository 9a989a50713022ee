// Stands in for com.yuyakaido.android:card-stack-view (CardStackLayoutManager), which no served
// repository holds. It stacks the cards from topPosition on, the top one drawn last; CardStackView
// drags and swipes the top card.
package com.yuyakaido.android.cardstackview

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.animation.Interpolator
import androidx.recyclerview.widget.RecyclerView

class CardStackLayoutManager(
    private val context: Context,
    val cardStackListener: CardStackListener
) : RecyclerView.LayoutManager() {

    val cardStackSetting = CardStackSetting()

    /** Adapter position of the card on top; every card before it has been swiped away. */
    var topPosition = 0
        private set

    fun setVisibleCount(visibleCount: Int) { cardStackSetting.visibleCount = visibleCount }
    fun setMaxDegree(maxDegree: Float) { cardStackSetting.maxDegree = maxDegree }
    fun setSwipeThreshold(swipeThreshold: Float) { cardStackSetting.swipeThreshold = swipeThreshold }
    fun setDirections(directions: List<Direction>) { cardStackSetting.directions = directions }
    fun setCanScrollHorizontal(canScrollHorizontal: Boolean) { cardStackSetting.canScrollHorizontal = canScrollHorizontal }
    fun setCanScrollVertical(canScrollVertical: Boolean) { cardStackSetting.canScrollVertical = canScrollVertical }
    fun setOverlayInterpolator(overlayInterpolator: Interpolator) { cardStackSetting.overlayInterpolator = overlayInterpolator }

    /** The attached view of the top card, or null when the stack is empty. */
    val topView: View?
        get() = (0 until childCount).map { getChildAt(it)!! }.firstOrNull { getPosition(it) == topPosition }

    override fun generateDefaultLayoutParams() =
        RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        detachAndScrapAttachedViews(recycler)
        val end = minOf(topPosition + cardStackSetting.visibleCount, state.itemCount)
        // Lower cards first, so the top card is drawn over them; each lower card is a little smaller.
        for (position in end - 1 downTo topPosition) {
            val view = recycler.getViewForPosition(position)
            addView(view)
            measureChildWithMargins(view, 0, 0)
            layoutDecoratedWithMargins(view, paddingLeft, paddingTop, width - paddingRight, height - paddingBottom)
            val scale = 1f - (position - topPosition) * 0.05f
            view.scaleX = scale
            view.scaleY = scale
            showOverlay(view, null, 0f)
        }
    }

    /** Fades in the card's overlay for the dragged side (ids left_overlay ... bottom_overlay), hiding the others. */
    internal fun showOverlay(card: View, direction: Direction?, alpha: Float) {
        for (side in Direction.values()) {
            val id = context.resources.getIdentifier(side.name.lowercase() + "_overlay", "id", context.packageName)
            if (id != 0) card.findViewById<View>(id)?.alpha = if (side == direction) alpha else 0f
        }
    }

    /** Takes the top card off the stack and tells the listener, as a finished swipe does. */
    internal fun onSwiped(view: View, direction: Direction) {
        topPosition++
        cardStackListener.onCardSwiped(direction)
        cardStackListener.onCardDisappeared(view)
        requestLayout()
        view.post { topView?.let { cardStackListener.onCardAppeared(it) } }
    }

    /** Keeps the top position inside a list that shrank. */
    override fun onItemsChanged(recyclerView: RecyclerView) {
        if (topPosition > itemCount) topPosition = itemCount
    }
}
