/*
 * Flow collector that stores each PostInfo PageState from a detail load in
 * PostViewModel.postInfoResult, replacing the previous value.
 */
package app.auth

import app.pages.PageState
import com.obtefen.police.mvvm.model.data.post.PostInfo
import kotlinx.coroutines.flow.FlowCollector

internal class GetPostDetailCollector(
    private val viewModel: PostViewModel,
) : FlowCollector<PageState<PostInfo>> {
    override suspend fun emit(value: PageState<PostInfo>) {
        viewModel.postInfoResult.value = value
    }
}
