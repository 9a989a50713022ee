/*
 * Gives recycler item views a generic base built on BaseViewHolder and its parent RecyclerView.
 */
package app.ui.base

import adapter.BaseViewHolder
import androidx.recyclerview.widget.RecyclerView

abstract class BaseRecyclerAdapter<T>(parent: RecyclerView) : BaseViewHolder<T>(parent)
