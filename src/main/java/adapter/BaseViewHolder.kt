/*
 * Base holder that inflates the shared holder_post_image layout for every subclass and gives the
 * whole item view a ClickDispatcher built with 2. The adapter sets itemCount and the lateinit
 * config after construction.
 */
package adapter

import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.scroll.ResultCallback
import clicks.ClickDispatcher
import com.obtefen.police.R

abstract class BaseViewHolder<T>(parent: RecyclerView)
    : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.holder_post_image, parent, false)) {

    var itemCount: Int = 0
    val viewCache: SparseArray<View> = SparseArray()
    lateinit var config: ResultCallback<T>

    abstract fun bind(position: Int, itemData: T)

    init {
        itemView.setOnClickListener(ClickDispatcher(2, this))
    }

}
