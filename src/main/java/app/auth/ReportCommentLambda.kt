/*
 * Reports a comment: wraps commentId in a CommentTarget, passes the reason holder unchanged to the
 * repository and forwards each state to ReportCommentCollector.
 */
package app.auth

import app.auth.SettingsViewModel as CommonViewModel
import app.model.CommentTarget
import app.model.ValueHolder

internal class ReportCommentLambda(
    private val viewModel: CommonViewModel,
    private val commentId: String,
    private val reason: ValueHolder,
) {
    suspend operator fun invoke() {
        viewModel.repository.report(
            CommentTarget(commentId),
            reason
        ).collect(
            ReportCommentCollector(viewModel)
        )
    }
}
