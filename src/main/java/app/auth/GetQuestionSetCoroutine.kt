/*
 * Fetches the survey question set and writes each PageState the repository flow emits into
 * questionSetResult.
 */
package app.auth

import app.pages.PageState
import com.obtefen.police.mvvm.model.data.rate.QuestionSet
import kotlinx.coroutines.flow.Flow

suspend fun SurveyViewModel.getQuestionSetCoroutine() {
    val res: Flow<PageState<QuestionSet>> = repository.getQuestionSet()

    res.collect {
        questionSetResult.value = it
    }
}
