package util

import androidx.recyclerview.widget.RecyclerView
import app.core.extension.addSpacingDecoration

/** RecyclerView item spacing (dp) in the call form these screens use; see addSpacingDecoration. */
fun RecyclerView.addSpacing(left: Int = 0, top: Int = 0, bottom: Int = 0) =
    addSpacingDecoration(left = left, top = top, bottom = bottom)
