/*
 * Shows stickers in a RecyclerView and loads each sticker's image from its URL. Each row root gets
 * a throttled click bound to a StickerClickListener for that row's sticker. The ValueListener
 * given to the constructor is handed to every StickerViewHolder.
 */
package app.chat.ui

import androidx.recyclerview.widget.RecyclerView
import sticker.Sticker
import viewholder.StickerClickListener
import viewholder.StickerViewHolder

class StickerAdapter(
    val listener: ValueListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var stickers: List<Sticker> = emptyList()
        set(value) {
            field=value

        }


    override fun getItemCount(): Int = stickers.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val vh = holder as StickerViewHolder
        // The sticker is read at bind time, so the click listener captures the sticker for this
        // position.
        val sticker = stickers[position]
        with(vh) {
            setThrottledClick(binding.clRoot, StickerClickListener(vh, sticker))
            loadImageUrl(binding.ivSticker, sticker.url)
        }
    }

    /**
     * The parent must be a RecyclerView, or this cast throws.
     */
    override fun onCreateViewHolder(
        parent: android.view.ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder = StickerViewHolder(parent as RecyclerView, listener)
}
