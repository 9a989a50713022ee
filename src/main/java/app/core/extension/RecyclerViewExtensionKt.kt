/*
 * RecyclerView helpers that add a spacing decoration and switch the list to a horizontal linear
 * layout manager or a vertical grid layout manager.
 */
package app.core.extension

import android.widget.LinearLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ui.decoration.DividerItemDecoration

fun RecyclerView.addDividerDecoration(
        startDp: Int = 0,
        endDp: Int = 0,
        direction: Int = LinearLayout.HORIZONTAL,
        spanCount: Int = 0,
        leftDp: Int = 0,
        topDp: Int = 0,
        rightDp: Int = 0,
        bottomDp: Int = 0
) {
        addItemDecoration(DividerItemDecoration(this.context, direction, spanCount).apply {

                // Each dp value is multiplied by the decoration's density and truncated, so 8 dp
                // at density 2.75 becomes 22 px; every call adds one more decoration and does not
                // replace an earlier one.
                this.startSpacing = (startDp * this.density).toInt()
                this.endSpacing = (endDp * this.density).toInt()
                this.leftSpacing = (leftDp * this.density).toInt()
                this.topSpacing = (topDp * this.density).toInt()
                this.rightSpacing = (rightDp * this.density).toInt()
                this.bottomSpacing = (bottomDp * this.density).toInt()
        })
}

fun RecyclerView.useHorizontalLayoutManager() {
        val linearLayoutManager = object : LinearLayoutManager(this.context, RecyclerView.VERTICAL, false) {}
        // The manager is built vertical and then set horizontal, so the final list scrolls
        // horizontally and is not reversed.
        linearLayoutManager.orientation = RecyclerView.HORIZONTAL
        this.layoutManager = linearLayoutManager
}

fun RecyclerView.useGridLayoutManager(spanCount : Int) {
        // Items fill spanCount columns per row, and the grid scrolls vertically.
        val linearLayoutManager = GridLayoutManager(this.context, spanCount)
        linearLayoutManager.orientation = RecyclerView.VERTICAL
        this.layoutManager = linearLayoutManager
}
