/*
 * Mirrors each send-answers state into the survey view model's saveResult.
 */
package app.auth

import kotlinx.coroutines.flow.FlowCollector
import app.pages.PageState
import app.di6.UserSession
import org.koin.java.KoinJavaComponent

/** Collector for send answers result. */
class SendAnswersCollector(private val viewModel: SurveyViewModel) : FlowCollector<PageState<Unit>> {
    override suspend fun emit(value: PageState<Unit>) {
        viewModel.saveResult.value = value
        // The UserSession from Koin is marked survey-done only on Loaded; loading and failure
        // states leave it unchanged.
        if (value is PageState.Loaded) KoinJavaComponent.get<UserSession>(UserSession::class.java).isSurveyDone = true
    }
}
