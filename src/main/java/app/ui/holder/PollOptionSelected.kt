package app.ui.holder

/**
 * Forwards the clicked position and the item list to the comment listener.
 */
class PollOptionSelected(
    private val holder: CommentViewHolder,
    private val options: List<String>
) : (Int) -> Unit {

    override fun invoke(position: Int) {
        // The position indexes into options, and the whole list is passed with it.
        holder.viewModel.onImageClick(position, options)
    }
}
