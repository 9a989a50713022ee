/*
 * Flow collector that copies each category-list PageState into PostViewModel.deleteMessageResult,
 * overwriting whatever that LiveData held before.
 */
package app.auth

import app.pages.PageState
import category.CategoryList
import kotlinx.coroutines.flow.FlowCollector

internal class GetPostCategoriesCollector(
    private val viewModel: PostViewModel,
) : FlowCollector<PageState<CategoryList>> {
    override suspend fun emit(value: PageState<CategoryList>) {
        viewModel.deleteMessageResult.value = value
    }
}
