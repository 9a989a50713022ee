/*
 * Passes each delete-comment state from the repository flow into the post view model's
 * deleteCommentResult.
 */
package app.auth

import kotlinx.coroutines.flow.FlowCollector
import app.pages.PageState

/** Collector for delete comment. */
class DeleteCommentCollector(
    private val viewModel: PostViewModel
) : FlowCollector<PageState<Unit>> {
    override suspend fun emit(value: PageState<Unit>) {
        viewModel.deleteCommentResult.value = value
    }
}
