/*
 * Parses a post-type string. Only "post" is recognized; anything else yields null.
 */
package app.feed

enum class PostType(val value: String) {
    Post("post");

    companion object {
        fun from(value: String): PostType? {
            return when (value) {
                Post.value -> Post
                else -> null
            }
        }
    }
}
