/*
 * Inflates the picked-image row without attaching it to the parent, as RecyclerView requires. The
 * adapter sets removeHandler, and ImageDeleteClickListener calls it with the holder's position.
 */
package viewholder

import androidx.recyclerview.widget.RecyclerView
import app.ui.BaseViewHolder
import app.core.extension.inflaterOf
import com.torletia.core.databinding.HolderChatImageBinding

/** One picked image waiting to be sent; removeHandler takes the position to remove. */
class ChatImageViewHolder(parent: RecyclerView) :
    BaseViewHolder<HolderChatImageBinding>(
        HolderChatImageBinding.inflate(parent.inflaterOf(), parent, false)
    ) {
    var removeHandler: ((Any?) -> Unit)? = null
}
