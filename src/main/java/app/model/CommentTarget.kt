/*
 * Refers to a comment by id, with the fixed type tag "comment".
 */
package app.model

class CommentTarget(
    commentId: String
) : TargetRef("comment", commentId)
