/*
 * Walks the whole survey flow. An h1 user who has not reviewed taps the first company card,
 * confirms the prompt, and picks an age on the intro fragment. The user then answers a choice, a
 * score and a comment question one at a time and submits. @Before puts question set 3 on the fake
 * server, so the view model loads exactly these three questions in this order. The helpers chain
 * waits: shown() blocks until the holder at position 0 is bound to a given question, and option()
 * until one of its option rows exists, so taps never land on stale holders. The test ends by
 * checking the answers the fake server received, and that the same card now opens
 * CompanyInfoActivity.
 */
package com.obtefen.police.mvvm.view.rate.survey

import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.survey.SurveyDetailFragment
import app.survey.SurveyInfoFragment
import app.ui.dialog.CommonDialogFragment
import app.ui.holder.QuestionOptionViewHolder
import app.ui.holder.QuestionViewHolder
import com.obtefen.desla.mvvm.model.data.realm.DatingUserInfoRepository
import com.obtefen.police.AppUnderTest
import com.obtefen.police.R
import com.obtefen.police.idleUntil
import com.obtefen.police.mvvm.view.rate.review.CompanyInfoActivity
import companylist.companies
import companylist.companyTab
import companylist.firstCard
import companylist.firstPage
import companylist.signedInAtH1
import companylist.twoCompanies
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import org.mockito.Mockito.mock
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import com.obtefen.police.tap

@RunWith(RobolectricTestRunner::class)
class SurveyActivityTest {
    private lateinit var app: AppUnderTest

    @Before
    fun start() {
        app = AppUnderTest()
        loadKoinModules(module { single { mock(DatingUserInfoRepository::class.java) } })
        app.twoCompanies()
        // One question of each type. The choice options' ids a and b are what the submitted answer
        // refers to.
        app.companies.questionSet = mapOf("id" to 3L, "questions" to listOf(
            mapOf("id" to 1L, "question_type" to "choice", "payload" to "Longest shift?", "category" to "work",
                "choice" to listOf(mapOf("id" to "a", "name" to "8h"), mapOf("id" to "b", "name" to "12h"))),
            mapOf("id" to 2L, "question_type" to "score", "payload" to "Rate your team", "category" to "team"),
            mapOf("id" to 3L, "question_type" to "comment", "payload" to "Anything else?", "category" to "other")))
    }

    @After
    fun stop() = app.stop()

    /**
     * Advances the main looper's clock by exactly millis and runs what falls due, with no
     * condition to wait for.
     */
    private fun idle(millis: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    /** The survey as the company tab's dialog starts it, on its intro page with the age chosen. */
    private fun survey(): Pair<SurveyActivity, Intent> {
        // The user is not added to reviewed here, so the card tap shows a dialog instead of
        // opening the company.
        app.signedInAtH1()
        val (main, list) = companyTab()
        tap(list.firstCard().binding.cvRoot)
        lateinit var dialog: CommonDialogFragment
        // The dialog is a child of the first page fragment, not of the activity, and it counts
        // only once it is added.
        assertTrue(idleUntil { list.firstPage().childFragmentManager.fragments.filterIsInstance<CommonDialogFragment>().singleOrNull()?.also { dialog = it }?.isAdded == true })
        tap(dialog.binding.tvPositive)
        val intent = app.nextStarted(main)!!
        val survey = Robolectric.buildActivity(SurveyActivity::class.java, intent).setup().get()
        val info = survey.infoFragment.binding
        // the intro shows the user's facility and department; the age is chosen from its options
        assertEquals("Harbour Station", info.tvFacility.text.toString())
        assertEquals("Sergeant", info.tvDepartment.text.toString())
        // Start stays disabled until an age option is picked, and the picked option enables it at
        // once.
        assertFalse(info.tvBtnStartReview.isEnabled)
        lateinit var age: QuestionOptionViewHolder
        assertTrue(idleUntil { (info.rvAge.findViewHolderForAdapterPosition(1) as? QuestionOptionViewHolder)?.also { age = it } != null })
        tap(age.binding.tvOptionTitle)
        assertTrue(info.tvBtnStartReview.isEnabled)
        tap(info.tvBtnStartReview)
        // The detail fragment must be visible and all three questions loaded before any answer is
        // given.
        assertTrue(idleUntil { survey.detailFragment.isVisible && survey.viewModel.questions.size == 3 })
        return survey to main.intent
    }

    /** The question shown now, once its holder is bound to it. */
    private fun SurveyDetailFragment.shown(payload: String): QuestionViewHolder {
        lateinit var holder: QuestionViewHolder
        // Only position 0 is read. The wait ends when that holder's text equals payload, so it
        // also rides out the time after a tap while the previous question is still bound.
        assertTrue(idleUntil { (binding.rvQuestions.findViewHolderForAdapterPosition(0) as? QuestionViewHolder)
            ?.also { holder = it }?.binding?.tvQuestion?.text?.toString() == payload })
        return holder
    }

    private fun QuestionViewHolder.option(position: Int): QuestionOptionViewHolder {
        lateinit var option: QuestionOptionViewHolder
        assertTrue(idleUntil { (binding.rvOptions.findViewHolderForAdapterPosition(position) as? QuestionOptionViewHolder)?.also { option = it } != null })
        return option
    }

    @Test
    fun theUserAnswersEveryQuestionAndSubmitsThenTheCompanyOpens() {
        val (survey, _) = survey()
        val detail = survey.detailFragment
        // a choice moves on to the rating, the rating to the text question
        tap(detail.shown("Longest shift?").option(0).binding.tvOptionTitle)
        detail.shown("Rate your team")
        // back shows the choice again, and another pick replaces the answer
        tap(detail.binding.ivBack)
        // After going back, option 1 (b) replaces the earlier a. The submitted list below holds
        // only b.
        tap(detail.shown("Longest shift?").option(1).binding.tvOptionTitle)
        val rating = detail.shown("Rate your team")
        assertEquals(View.VISIBLE, rating.binding.llScoreArea.visibility)
        // The fourth rating button becomes rate 4 in the submitted answers, and the short idle
        // lets the clock move on before the next lookup.
        tap(rating.binding.customRatingBarView.findViewById<View>(R.id.tvRatingFour)); idle(200)
        // the last question, still unanswered: no submit yet
        val text = detail.shown("Anything else?")
        // Submit stays hidden while the last question is unanswered, even though it is the last
        // one.
        assertEquals(View.GONE, text.binding.tvBtnSubmit.visibility)
        text.binding.etComment.setText("Good canteen")
        // Typed text counts as an answer only after the next button. With all three answered, that
        // press reveals submit.
        tap(text.binding.tvBtnNextQuestion)
        // every question answered on the last one: submit shows, and asks first
        assertTrue(idleUntil { text.binding.tvBtnSubmit.visibility == View.VISIBLE })
        tap(text.binding.tvBtnSubmit)
        lateinit var confirm: CommonDialogFragment
        // The filter on isAdded, together with singleOrNull, requires exactly one added dialog:
        // the confirmation.
        assertTrue(idleUntil { detail.childFragmentManager.fragments.filterIsInstance<CommonDialogFragment>().singleOrNull { it.isAdded }?.also { confirm = it } != null })
        tap(confirm.binding.tvPositive)
        // the server holds the answers, and the survey is done
        lateinit var sent: Map<String, Any?>
        assertTrue(idleUntil { app.companies.answers.values.singleOrNull()?.also { sent = it } != null })
        assertEquals("c1", sent["company_id"])
        assertEquals(3L, sent["question_set_id"])
        // Each answer carries its type and question id plus one value field: option ids for a
        // choice, rate as a Long for a score, and the text for a comment.
        assertEquals(listOf(
            mapOf("question_type" to "choice", "question_id" to 1L, "option" to listOf("b")),
            mapOf("question_type" to "score", "question_id" to 2L, "rate" to 4L),
            mapOf("question_type" to "comment", "question_id" to 3L, "comment" to "Good canteen")), sent["answers"])
        // A second added dialog, different from the confirmation, appears once the submit has gone
        // through.
        assertTrue(idleUntil { detail.childFragmentManager.fragments.filterIsInstance<CommonDialogFragment>().any { it.isAdded && it !== confirm } })
        // now the same tap opens the company
        val (main, list) = companyTab()
        // After submitting, the same card tap now starts CompanyInfoActivity instead of the
        // prompt.
        tap(list.firstCard().binding.cvRoot)
        assertEquals(CompanyInfoActivity::class.java.name, app.nextStarted(main)?.component?.className)
    }
}
