package viewholder

import androidx.recyclerview.widget.RecyclerView
import app.ui.BaseViewHolder
import app.chat.ui.ValueListener
import app.core.extension.inflaterOf
import com.torletia.core.databinding.HolderStickerItemBinding

/** One sticker of the sticker picker grid; a tap reports the sticker to listener. */
class StickerViewHolder(parent: RecyclerView, val listener: ValueListener) :
    BaseViewHolder<HolderStickerItemBinding>(
        HolderStickerItemBinding.inflate(parent.inflaterOf(), parent, false)
    )
