/*
 * Wraps a mutable list in a RecyclerView adapter that repeats its items: with two or more items it
 * reports Int.MAX_VALUE positions, and every position binds the item at position modulo the list
 * size.
 */
package adapter

import androidx.recyclerview.widget.RecyclerView
import app.scroll.ResultCallback

abstract class BaseItemAdapter<T, VH : BaseViewHolder<T>>
    (val items: MutableList<T>, val viewHolderConfig: ResultCallback<T>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val dataSize: Int
        get(): Int {
            return this.items.size
        }

    abstract fun createHolder(parent: RecyclerView): VH

    override fun getItemCount(): Int {
        return if (this.items.size == 0) 0 else if (this.items.size == 1) 1 else Int.MAX_VALUE
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as BaseViewHolder<T>
        if (dataSize != 0) {
            // For example, with 3 items position 7 binds items[1]; the dataSize check above avoids
            // a modulo by zero.
            val position = position % this.dataSize
            viewHolder.itemCount = this.dataSize
            viewHolder.itemView.setTag(this.items[position])
            viewHolder.bind(position, this.items[position])
        }
    }

    override fun onCreateViewHolder(parent: android.view.ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder = createHolder(parent as RecyclerView)
        holder.itemCount = this.dataSize
        holder.config = this.viewHolderConfig
        return holder
    }
}
