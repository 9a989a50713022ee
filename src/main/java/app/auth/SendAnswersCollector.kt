package app.auth

import kotlinx.coroutines.flow.FlowCollector
import app.pages.PageState

/** Collector for send answers result. */
class SendAnswersCollector(private val viewModel: SurveyViewModel) : FlowCollector<PageState<Unit>> {
    override suspend fun emit(value: PageState<Unit>) {
        // Sets saveResult, so observers of saveResult receive the send-answer states.
        viewModel.saveResult.value = value
    }
}
