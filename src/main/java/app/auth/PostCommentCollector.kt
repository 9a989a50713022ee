/*
 * Flow collector that writes each CommentInfo PageState from posting a comment into
 * PostViewModel.commentResult, replacing its previous value.
 */
package app.auth

import app.pages.PageState
import com.obtefen.police.mvvm.model.data.comment.CommentInfo
import kotlinx.coroutines.flow.FlowCollector

internal class PostCommentCollector(
    private val viewModel: PostViewModel,
) : FlowCollector<PageState<CommentInfo>> {
    override suspend fun emit(value: PageState<CommentInfo>) {
        viewModel.commentResult.value = value
    }
}
