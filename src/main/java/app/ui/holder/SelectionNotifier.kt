package app.ui.holder

/**
 * Passes the holder's position to the image click callback when it has one.
 */
class SelectionNotifier(
    private val holder: PostImageViewHolder
) : () -> Unit {

    override fun invoke() {
        // No callback runs when the holder has lost its adapter position.
        holder.adapterPositionOrNull?.let { imageIndex ->
            holder.onImageClick?.invoke(imageIndex)
        }
    }
}
