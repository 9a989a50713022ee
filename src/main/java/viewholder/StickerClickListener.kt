/*
 * Captures both the holder and the sticker, so each bind needs a new listener instance.
 */
package viewholder

import sticker.Sticker

/** Reports the tapped sticker to the holder's listener. */
class StickerClickListener(val holder: StickerViewHolder, val sticker: Sticker) : () -> Unit {
    override fun invoke() {
        holder.listener.onValueChanged(sticker)
    }
}
