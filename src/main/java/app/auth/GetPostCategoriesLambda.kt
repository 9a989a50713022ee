/*
 * Loads post categories from PostViewModel's repository and feeds each state to
 * GetPostCategoriesCollector.
 */
package app.auth

internal class GetPostCategoriesLambda(
    private val viewModel: PostViewModel,
) {
    suspend operator fun invoke() {
        viewModel.repository.getCategories().collect(
            GetPostCategoriesCollector(viewModel)
        )
    }
}
