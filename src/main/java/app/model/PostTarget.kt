/*
 * Refers to a post by id, tagged with the fixed type "post".
 */
package app.model

class PostTarget(
    postId: String
) : TargetRef("post", postId)
