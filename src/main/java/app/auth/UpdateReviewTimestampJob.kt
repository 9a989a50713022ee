/*
 * Invocable job that updates one company's last-seen review timestamp through the review
 * repository.
 */
package app.auth

class UpdateReviewTimestampJob(
    private val viewModel: ReviewViewModel,
    private val companyId: String,
) {
    suspend operator fun invoke() {
        viewModel.repo.updateCompanyReviewLastSeenTimestamp(companyId)
    }
}
