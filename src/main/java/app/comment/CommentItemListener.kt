package app.comment

/** The comment card listener under the name the comment list adapter imports. */
typealias CommentItemListener = app.ui.comment.CommentItemListener
