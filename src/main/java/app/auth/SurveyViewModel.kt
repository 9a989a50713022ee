/*
 * Drives a step-by-step survey that shows the questions in the questions list one at a time
 * through currentQuestion, each wrapped as SingleQuestion. emitCurrentQuestion must run after
 * questions is filled so that the first question is shown. moveBy then steps through the list and
 * reports through onLastPageChanged whether the user stands on the final question with every
 * question answered. Option lists for age group, occupation and experience are built once per
 * instance from enums.
 */
package app.auth

import androidx.lifecycle.MutableLiveData
import app.feed.AgeGroup
import app.feed.JobType
import career.Job
import app.pages.PageState
import app.viewmodel.BaseViewModel
import com.obtefen.police.component.application.TorletiaApplication
import com.obtefen.police.mvvm.model.data.rate.Answer
import com.obtefen.police.mvvm.model.data.rate.ChoiceQuestion
import com.obtefen.police.mvvm.model.data.rate.Question
import com.obtefen.police.mvvm.model.data.rate.QuestionSet
import com.obtefen.police.mvvm.model.data.rate.SendAnswerReqBody
import rate.RateRepository

class SurveyViewModel(
    val repository: RateRepository
) : BaseViewModel() {

    val pageSize = 5

    val mode = MutableLiveData(SurveyPage.Info)
    val answers = linkedMapOf<Int, Answer>()
    val choices = linkedMapOf<String, String>()

    var currentIndex = 0

    val questions = ArrayList<Question>()
    var onLastPageChanged: ((isLast: Boolean) -> Unit)? = null
    val questionSetResult = MutableLiveData<PageState<QuestionSet>>()

    // 目前問題
    val currentQuestion = MutableLiveData<OnboardingBase?>()

    // 使用者在 UI 目前選到的索引
    var selectedIndex: Int = -1

    val title = MutableLiveData<String?>()
    val subtitle = MutableLiveData<String?>()

    val saveResult = MutableLiveData<PageState<Unit>>()

    enum class SurveyPage {
        Info,
        Detail
    }

    /**
     * Resets to the first question even when the list is empty; in that case currentQuestion keeps
     * whatever value it held before.
     */
    fun emitCurrentQuestion() {
        currentIndex = 0
        if (questions.isEmpty()) return
        val q = questions[currentIndex]
        currentQuestion.value = SingleQuestion(q)
    }

    val questionTypeOptions = AgeGroup.values()
        .map { group -> ChoiceQuestion.Option(group.key, group.displayName) }

    /**
     * Job.Doctor is left out, and display names are resolved through the application context.
     */
    val occupationTypeOptions = Job.values()
        .filterNot { it == Job.Doctor}
        .map { ChoiceQuestion.Option(it.value, it.getDisplayName(TorletiaApplication.application)) }

    val experienceSource = JobType.values()
        .map { ChoiceQuestion.Option(it.key, it.displayName) }

    /**
     * An out-of-range step leaves the index and question unchanged but still recomputes isLast;
     * with 3 questions at index 2, moveBy(1) keeps index 2.
     */
    fun moveBy(step: Int) {
        val newIndex = currentIndex + step
        if (newIndex in 0 until questions.size) {
            currentIndex = newIndex
            val q = questions[currentIndex]
            currentQuestion.value = SingleQuestion(q)
        }
        // 所有題目都已作答且停在最後一題時才算最後一頁
        val isLast = (answers.isNotEmpty()
            && answers.size == questions.size
            && currentIndex != -1
                && currentIndex == questions.size-1)
        onLastPageChanged?.invoke(isLast)
    }

    suspend fun sendAnswers(body: SendAnswerReqBody) = sendAnswersJob(this, body)
}
