/*
 * Sends a like or unlike for one rate. The flow is collected to completion and its emissions are
 * discarded, so no LiveData changes.
 */
package app.auth

import kotlinx.coroutines.flow.collect

class LikeRateJob(private val viewModel: ReviewViewModel, private val rateId: Long, private val liked: Boolean) {
    suspend fun execute() {
        viewModel.repo.likeRate(rateId, liked).collect()
    }
}
