/*
 * Used as a click lambda; a tap is also ignored when the holder has no removeHandler set.
 */
package viewholder

/** Removes the holder's image from its adapter; a holder no longer in the list is ignored. */
class ImageDeleteClickListener(val holder: ChatImageViewHolder) : () -> Unit {
    override fun invoke() {
        holder.adapterPositionOrNull?.let { holder.removeHandler?.invoke(it) }
    }
}
