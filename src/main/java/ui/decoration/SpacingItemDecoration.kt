/*
 * Adds a fixed pixel spacing between items, and around the outer edges only when includeEdge is
 * set; otherwise edges get 0. Linear layouts are handled inline: both cross-axis sides get the
 * edge value, each item gets spacing before it except the first, and only the last gets the edge
 * value after it. Grid and staggered grid layouts go through changeRect, which divides the spacing
 * across spans; reverseLayout swaps the leading and trailing sides.
 */
package ui.decoration

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

/**
 * desc  : 按布局方向给item设置间距的ItemDecoration
 */
class SpacingItemDecoration(val spacing: Int, val includeEdge: Boolean) :
    RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Without a layout manager, or below with an unknown one, no offsets are set.
        parent.layoutManager?.let { lm ->
            val position: Int
            val count: Int
            val orientation: Int
            val spanCount: Int
            val reverseLayout: Boolean
            // GridLayoutManager extends LinearLayoutManager, so it must be matched first or grids
            // would take the linear path.
            when (lm) {
                is GridLayoutManager -> {
                    position = parent.getChildAdapterPosition(view)
                    count = state.itemCount
                    orientation = lm.orientation
                    spanCount = lm.spanCount
                    reverseLayout = lm.reverseLayout
                }
                is LinearLayoutManager -> {
                    val orientation = lm.orientation
                    val reverseLayout = lm.reverseLayout
                    // When this flag is set, the leading and trailing offsets swap sides.
                    val shouldReverseLayout = reverseLayout
                    position = parent.getChildAdapterPosition(view)
                    val last = position == state.itemCount - 1// 最后一行
                    val first = position == 0// 第一行
                    val realSpacing = if (includeEdge) {
                        spacing
                    } else {
                        0
                    }
                    // Example, spacing 10 in a vertical list of 3: with includeEdge the tops are
                    // 10, 10, 10 and only the last has bottom 10; without it the tops are 0, 10,
                    // 10 and all bottoms are 0.
                    val start = if (first) realSpacing else spacing
                    val end = if (last) realSpacing else 0
                    when (orientation) {
                        LinearLayoutManager.VERTICAL -> {
                            outRect.left = realSpacing
                            outRect.top = if (shouldReverseLayout) end else start
                            outRect.right = realSpacing
                            outRect.bottom = if (shouldReverseLayout) start else end
                        }
                        LinearLayoutManager.HORIZONTAL -> {
                            outRect.left = if (shouldReverseLayout) end else start
                            outRect.top = realSpacing
                            outRect.right = if (shouldReverseLayout) start else end
                            outRect.bottom = realSpacing
                        }
                    }
                    // Linear offsets are final here, so changeRect is skipped.
                    return
                }
                is StaggeredGridLayoutManager -> {
                    position = parent.getChildAdapterPosition(view)
                    count = state.itemCount
                    orientation = lm.orientation
                    spanCount = lm.spanCount
                    reverseLayout = lm.reverseLayout
                }
                else -> {
                    return
                }
            }
            changeRect(outRect, position, count, orientation, spanCount, reverseLayout)
        }
    }

    /**
     * Derives row and lane from the position alone, treating each item as one span; spanCount must
     * be at least 1 because it is divided by.
     */
    fun changeRect(
        outRect: Rect,
        position: Int,//当前item的位置
        count: Int,//item的总数量
        orientation: Int,//当前列表的布局方向 0 horizontal 1 vertical
        spanCount: Int,//当前列表的列数
        reverseLayout: Boolean//是否是反向布局
    ) {
        val isLastItem = position == (count - 1)
        val realSpacing = if (includeEdge) {
            spacing
        } else {
            0
        }
        // Trailing offset along the horizontal scroll axis for an inner column: spacing, or the
        // edge value for the very last item.
        val finalRight = if (isLastItem) realSpacing else spacing

        //先计算item的总行数，如果总数不能整除则加1
        val line = if (count % spanCount == 0) {
            count / spanCount
        } else {
            (count / spanCount) + 1
        }
        // In vertical lists lineIndex is the slot across the row (position % spanCount) and
        // spanIndex is the row; horizontal lists reverse that.
        val lineIndex = if (orientation == GridLayoutManager.HORIZONTAL) {
            position / spanCount
        } else {
            position % spanCount
        }//判断item是其列表第几行
        val spanIndex = if (orientation == GridLayoutManager.HORIZONTAL) {
            position % spanCount
        } else {
            position / spanCount
        }//判断item是其列表第几列
        val isFirstCol = spanIndex == 0//是否是第一列
        val isLastLine =
            if (orientation == GridLayoutManager.HORIZONTAL) lineIndex == line - 1 else lineIndex == spanCount - 1//是否是最后一行
        val isLastCol =
            if (orientation == GridLayoutManager.HORIZONTAL) spanIndex == spanCount - 1 else spanIndex == line - 1//是否是最后一列
        val isFirstLine = lineIndex == 0//是否是第一行
        val finalLeft = if (isFirstLine) realSpacing else 0
        val finalEnd = if (isLastLine) realSpacing else finalRight
        val finalTop = if (isFirstCol) realSpacing else 0
        val finalLast = if (isLastCol) realSpacing else spacing
        if (orientation == GridLayoutManager.HORIZONTAL) {
            val newSet = if (includeEdge) {
                spanCount - spanIndex
            } else {
                spanIndex
            }
            val newSet2 = if (includeEdge) {
                spanIndex + 1
            } else {
                spanCount - spanIndex - 1
            }
            outRect.left = if (reverseLayout) finalEnd else finalLeft
            // Each lane's top and bottom share the spacing in proportion, so adjacent lanes add up
            // to one full spacing, as in the vertical example below.
            outRect.top = (newSet * spacing) / spanCount
            outRect.right = if (reverseLayout) finalLeft else finalEnd
            outRect.bottom = (newSet2 * spacing) / spanCount
        } else if (orientation == GridLayoutManager.VERTICAL) {
            val newSet = if (includeEdge) {
                spanCount - lineIndex
            } else {
                lineIndex
            }
            val newSet2 = if (includeEdge) {
                lineIndex + 1
            } else {
                spanCount - lineIndex - 1
            }
            // With spacing 12 across 3 slots and includeEdge, left/right are 12/4, 8/8 and 4/12,
            // so every inner gap is 12; without it they are 0/8, 4/4 and 8/0.
            outRect.left = (newSet * spacing) / spanCount
            // Top gets the edge value on the first row; bottom gets spacing below every row and
            // the edge value on the last row; reverseLayout swaps them.
            outRect.top = if (reverseLayout) finalLast else finalTop
            outRect.right = (newSet2 * spacing) / spanCount
            outRect.bottom = if (reverseLayout) finalTop else finalLast
        }
    }
}
