/*
 * Gives each item half the configured gap on every side, so neighbours end up one full gap apart,
 * then puts the edge fields on the outer sides of edge items. Orientation and span count are read
 * from the layout manager on the first call and cached. Row tests add up span sizes from
 * getSpanSize, so grid span size lookups are respected.
 */
package ui.decoration

import android.content.Context
import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

/**
 * Divider for Gridlayout, linear layout and staggered grid layout
 */
class DividerItemDecoration(context: Context, horizontalDpValue: Int, verticalDpValue: Int) :
    RecyclerView.ItemDecoration() {

    companion object {

        /**
         * GridLayoutManager is matched before LinearLayoutManager, which it extends; otherwise
         * grids would report 1. Any other layout manager gives -1.
         */
        @JvmStatic
        fun getSpanSize(position: Int, recyclerView: RecyclerView): Int {
            return when (val layoutManager = recyclerView.layoutManager) {
                is GridLayoutManager -> {
                    return layoutManager.spanSizeLookup.getSpanSize(position)
                }
                is StaggeredGridLayoutManager, is LinearLayoutManager -> {
                    return 1
                }
                else -> -1
            }
        }
    }

    val density = context.resources.displayMetrics.density
    /**
     * Like spanCount, -1 means not yet read from the layout manager; once set it is kept for all
     * later calls.
     */
    var orientation: Int = -1
    var spanCount = -1
    /**
     * Half the horizontal dp value in pixels, applied to top and bottom: 8dp at density 2.75 is
     * 22px, so 11px per side; an odd total such as 7px gives 3 per side.
     */
    val horizontalItemSpacing = (horizontalDpValue * density).toInt() / 2
    val verticalItemSpacing = (verticalDpValue * density).toInt() / 2
    var topSpacing: Int = 0
    var leftSpacing: Int = 0
    var rightSpacing: Int = 0
    var bottomSpacing: Int = 0
    /**
     * -1 means unset; otherwise startSpacing replaces the top (vertical) or left (horizontal) edge
     * offset, and endSpacing the bottom or right one.
     */
    var startSpacing = -1
    var endSpacing = -1

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // The base implementation zeroes outRect, which is what unknown layout managers keep after
        // the early return below.
        super.getItemOffsets(outRect, view, parent, state)
        if (orientation == -1) {
            orientation = when (val layoutManager = parent.layoutManager) {
                is LinearLayoutManager -> {
                    layoutManager.orientation
                }
                is GridLayoutManager -> layoutManager.orientation
                is StaggeredGridLayoutManager -> layoutManager.orientation
                else -> RecyclerView.VERTICAL
            }
        }

        if (spanCount == -1) {
            // Grid is matched first here too, so grids keep their real span count.
            spanCount = when (val layoutManager = parent.layoutManager) {
                is GridLayoutManager -> layoutManager.spanCount
                is StaggeredGridLayoutManager -> layoutManager.spanCount
                is LinearLayoutManager -> {
                    1
                }
                else -> {
                    -1
                }
            }
        }
        // Throws if no layout manager is attached.
        val layoutManager = parent.layoutManager!!
        val totalItemCount = layoutManager.itemCount
        val childAdapterPosition = parent.getChildAdapterPosition(view)
        val viewSpanSize = getSpanSize(childAdapterPosition, parent)
        // The item's first span within its row (its lane in horizontal lists); 0 for plain linear
        // lists.
        val spanIndex = when (val layoutManager = parent.layoutManager) {
            is GridLayoutManager -> layoutManager.spanSizeLookup.getSpanIndex(childAdapterPosition, spanCount)
            is StaggeredGridLayoutManager -> (view.layoutParams as StaggeredGridLayoutManager.LayoutParams).spanIndex
            is LinearLayoutManager -> 0
            else -> -1
        }
        if (spanCount < 1) return
        val orientation = this.orientation
        outRect.bottom = horizontalItemSpacing
        outRect.top = horizontalItemSpacing
        outRect.right = verticalItemSpacing
        outRect.left = verticalItemSpacing
        val startSpacing = this@DividerItemDecoration.startSpacing

        // First row: in vertical lists the items whose span sizes up to here fit into one row
        if (orientation == RecyclerView.VERTICAL) {
            // First row: position 0, or a position below spanCount whose span sizes from 0 up to
            // it still fit in one row. With spanCount 3 and sizes 1, 2, 1, position 1 sums to 3
            // and qualifies, while position 2 sums to 4 and wraps.
            if ((childAdapterPosition == 0) || (childAdapterPosition < spanCount) && let {
                    var sum = 0
                    for (index in childAdapterPosition downTo 0) {
                        sum += getSpanSize(index, parent)
                    }
                    sum
                } <= spanCount) {
                outRect.top = if (startSpacing != -1) {
                    startSpacing
                } else {
                    this@DividerItemDecoration.topSpacing
                }
            }
        } else {
            if ((spanIndex == 0)) {
                outRect.top = this@DividerItemDecoration.topSpacing
            }
        }
        if (orientation == RecyclerView.VERTICAL) {
            if ((spanIndex == 0)) {
                outRect.left = this@DividerItemDecoration.leftSpacing
            }
        } else {
            // The same first-row sum, taken along the horizontal scroll axis to find the first
            // column.
            if ((childAdapterPosition == 0) || (childAdapterPosition < spanCount) && let {
                    var sum = 0
                    for (index in childAdapterPosition downTo 0) {
                        sum += getSpanSize(index, parent)
                    }
                    sum
                } <= spanCount) {
                outRect.left = if (orientation == RecyclerView.HORIZONTAL && startSpacing != -1) {
                    startSpacing
                } else {
                    this@DividerItemDecoration.leftSpacing
                }
            }
        }
        val noEndSpacing = endSpacing == -1
        if (orientation == RecyclerView.VERTICAL) {
            // The item ends at the last span: in a 3-span grid an item at spanIndex 1 with size 2
            // qualifies, and in a plain linear list every item does.
            if ((spanIndex + viewSpanSize == spanCount)) {
                outRect.right = this@DividerItemDecoration.rightSpacing
            }
        } else {
            val lastIndex = totalItemCount - 1
            // Last column: the item is among the final spanCount positions, and the spans from
            // here to the end fit in what is left of its row.
            if ((childAdapterPosition >= lastIndex - spanCount + 1) && let {
                    var sum = 0
                    for (index in childAdapterPosition until totalItemCount) {
                        sum += getSpanSize(index, parent)
                    }
                    sum
                } <= spanCount - spanIndex) {
                outRect.right = if (orientation == RecyclerView.HORIZONTAL && !noEndSpacing) {
                    endSpacing
                } else {
                    this@DividerItemDecoration.rightSpacing
                }
            }
        }
        if (orientation == RecyclerView.VERTICAL) {
            val lastIndex = totalItemCount - 1
            // Last row: with 7 single-span items in 3 columns, position 6 (spanIndex 0) sums to 1,
            // within 3, and qualifies; position 5 (spanIndex 2) sums to 2, over 1, and does not.
            if ((childAdapterPosition >= lastIndex - spanCount + 1) && let {
                    var sum = 0
                    for (index in childAdapterPosition until totalItemCount) {
                        sum += getSpanSize(index, parent)
                    }
                    sum
                } <= spanCount - spanIndex) {
                outRect.bottom = if (noEndSpacing) {
                    this@DividerItemDecoration.bottomSpacing
                } else {
                    endSpacing
                }
            }
        } else {
            // Horizontal lists: the bottom lane.
            if ((spanIndex + viewSpanSize == spanCount)) {
                outRect.bottom = this@DividerItemDecoration.bottomSpacing
            }
        }
    }
}
