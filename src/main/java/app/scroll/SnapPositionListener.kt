/*
 * Reports page changes from a snapping RecyclerView. After each scroll step it asks the SnapHelper
 * which child is snapped, maps that child to its adapter position, and notifies the callback once
 * per new position.
 */
package app.scroll

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper

class SnapPositionListener(
        val snapHelper: SnapHelper,
        val pageCallback: PageChangeListener
) : RecyclerView.OnScrollListener() {

    /**
     * A value of -1 means no page has been reported yet, so the first valid position always
     * triggers a callback.
     */
    private var lastPosition = -1

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {

        val layoutManager = recyclerView.layoutManager

        val snapView: View? = layoutManager?.let {
            snapHelper.findSnapView(it)
        }
        val position = if (layoutManager != null && snapView != null) {
            layoutManager.getPosition(snapView)
        } else RecyclerView.NO_POSITION

        // NO_POSITION (-1) is skipped, as are repeats of the current page. For example, scrolling
        // from page 2 to page 3 over many onScrolled calls gives a single onPageSelected(3).
        if (lastPosition != position && position != -1) {
            pageCallback.onPageSelected(position)
            lastPosition = position
        }
    }
}
