package extensions

import androidx.recyclerview.widget.RecyclerView
import app.core.extension.addSpacingDecoration

/** RecyclerView item spacing (dp) in the call form these screens use; see addSpacingDecoration. */
fun RecyclerView.applySpacing(startSpacingDp: Int = 0, endSpacingDp: Int = 0, topSpacingDp: Int = 0, bottomSpacingDp: Int = 0) =
    addSpacingDecoration(left = startSpacingDp, top = topSpacingDp, right = endSpacingDp, bottom = bottomSpacingDp)
