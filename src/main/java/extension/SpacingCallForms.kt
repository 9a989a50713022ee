/*
 * Each form only renames its parameters onto addSpacingDecoration; anything it does not pass keeps
 * that function's default.
 */
package extension

import androidx.recyclerview.widget.RecyclerView
import app.core.extension.addSpacingDecoration

/** RecyclerView item spacing (dp) in the call forms these screens use; see addSpacingDecoration. */
fun RecyclerView.usePadding(start: Int = 0, end: Int = 0, top: Int = 0, bottom: Int = 0) =
    addSpacingDecoration(left = start, top = top, right = end, bottom = bottom)

/**
 * topSpacing becomes the gap between rows and leftSpacing the gap between columns.
 */
fun RecyclerView.setItemSpacing(top: Int = 0, bottom: Int = 0, topSpacing: Int = 0, leftSpacing: Int = 0) =
    addSpacingDecoration(rowGap = topSpacing, columnGap = leftSpacing, top = top, bottom = bottom)

fun RecyclerView.applyPadding(top: Int = 0, bottom: Int = 0) = addSpacingDecoration(top = top, bottom = bottom)

/**
 * verticalDp is the gap between rows; this form sets no column gap.
 */
fun RecyclerView.applyItemSpacing(verticalDp: Int = 0, bottomDp: Int = 0, topDp: Int = 0, startDp: Int = 0, endDp: Int = 0) =
    addSpacingDecoration(rowGap = verticalDp, left = startDp, top = topDp, right = endDp, bottom = bottomDp)

/**
 * Only the bottom edge is set.
 */
fun RecyclerView.setSpacing(bottom: Int = 0) = addSpacingDecoration(bottom = bottom)
