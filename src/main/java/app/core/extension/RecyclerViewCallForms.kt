package app.core.extension

import androidx.recyclerview.widget.RecyclerView

/** The call form with the list passed last, as most screens call it. */
fun useGridLayoutManager(spanCount: Int, recyclerView: RecyclerView) = recyclerView.useGridLayoutManager(spanCount)
