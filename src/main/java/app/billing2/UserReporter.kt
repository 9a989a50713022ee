/*
 * Reports a user by wrapping the id in a UserTarget, passing it with the reason to the service,
 * and writing each emitted PageState into reportUserResult.
 */
package app.billing2

import app.model.UserTarget
import app.model.ValueHolder
import app.pages.PageState
import kotlinx.coroutines.flow.FlowCollector

/**
 * Reports a user and posts the result to the view model.
 */
class UserReporter(
    private val viewModel: DatingViewModel, private val userId: String, private val reason: ValueHolder
) {

    /**
     * Suspends until the service's flow completes, because collect returns only after the last
     * emission.
     */
    suspend operator fun invoke() {
        viewModel.service.report(
            UserTarget(
                this.userId
            ), reason
        ).collect(object : FlowCollector<PageState<*>> {
            override suspend fun emit(value: PageState<*>) {
                viewModel.reportUserResult.value = value
            }
        })
    }
}
