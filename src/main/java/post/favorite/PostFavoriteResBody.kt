/*
 * Carries a post ID and whether that post is currently favorited.
 */
package post.favorite

data class PostFavoriteResBody(
    val postId: String,
    val isFavorited: Boolean
)
