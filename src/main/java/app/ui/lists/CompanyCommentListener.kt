/*
 * A single-method callback that carries the row position, rateId and the requested like state.
 */
package app.ui.lists

/**
 * Told when the like button of a company comment is tapped: liked is the state asked for.
 */
interface CompanyCommentListener {
    fun onCommentLike(position: Int, rateId: Long, liked: Boolean)
}
