package app.auth

import com.obtefen.police.mvvm.model.data.rate.SendAnswerReqBody

/** Sends the answers and posts each result to the view model. */
suspend fun sendAnswersJob(
    viewModel: SurveyViewModel,
    reqBody: SendAnswerReqBody
) {
    val result = viewModel.repository.sendAnswer(reqBody)

    // The collector sets LiveData.value, so this must run on the main thread.
    result.collect(SendAnswersCollector(viewModel))
}
