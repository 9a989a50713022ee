package companylist

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.main.MainFragment
import app.ui.dialog.CommonDialogFragment
import app.ui.holder.CompanyReviewViewHolder
import com.obtefen.desla.mvvm.model.data.realm.DatingUserInfoRepository
import com.obtefen.police.AppUnderTest
import com.obtefen.police.R
import com.obtefen.police.idleUntil
import com.obtefen.police.mvvm.view.main.MainActivity
import com.obtefen.police.mvvm.view.rate.review.CompanyInfoActivity
import com.obtefen.police.mvvm.view.rate.survey.SurveyActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import org.mockito.Mockito.mock
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CompanyListFragmentTest {
    private lateinit var app: AppUnderTest

    @Before
    fun start() {
        app = AppUnderTest()
        loadKoinModules(module { single { mock(DatingUserInfoRepository::class.java) } })
    }

    @After
    fun stop() = app.stop()

    /** The signed-in user, with a complete profile at facility h1; returns their token. */
    private fun signedIn(): String =
        app.signedIn { userName = "Officer Lin"; birthday = 0L; facility = "h1"; position = "Sergeant" }.token!!

    /** The main screen on the company tab, once its tabs are built. */
    private fun companyTab(): Pair<MainActivity, CompanyListFragment> {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val main = activity.supportFragmentManager.fragments.filterIsInstance<MainFragment>().single()
        main.requireView().findViewById<View>(R.id.newsTab).performClick()
        lateinit var list: CompanyListFragment
        assertTrue(idleUntil { main.childFragmentManager.fragments.filterIsInstance<CompanyListFragment>().singleOrNull()
            ?.also { list = it }?.binding?.tabLayout?.tabCount == 2 })
        return activity to list
    }

    /** The card of the first company on the first location's page. */
    private fun CompanyListFragment.firstCard(): CompanyReviewViewHolder {
        lateinit var page: CompanyItemFragment
        assertTrue(idleUntil { childFragmentManager.fragments.filterIsInstance<CompanyItemFragment>().firstOrNull()?.also { page = it } != null })
        val grid = page.requireView().findViewById<RecyclerView>(R.id.rvCompany)
        lateinit var card: CompanyReviewViewHolder
        assertTrue(idleUntil { (grid.findViewHolderForAdapterPosition(0) as? CompanyReviewViewHolder)?.also { card = it } != null })
        return card
    }

    @Test
    fun theCompanyTabShowsTheServersCompaniesAndAsksForTheSurveyFirst() {
        app.twoCompanies()
        signedIn()
        val (activity, list) = companyTab()
        assertEquals(listOf("Taipei", "Tainan"), (0 until 2).map { list.binding!!.tabLayout.getTabAt(it)!!.text.toString() })
        val card = list.firstCard()
        assertEquals("Harbour Station", card.binding.tvName.text.toString())
        // no survey yet: no rating shows, and a tap asks for the survey, whose OK opens it
        assertEquals(app.app.getString(R.string.company_review_rate_unavailable), card.binding.tvRate.text.toString())
        card.binding.cvRoot.performClick()
        val page = list.childFragmentManager.fragments.filterIsInstance<CompanyItemFragment>().first()
        lateinit var dialog: CommonDialogFragment
        assertTrue(idleUntil { page.childFragmentManager.fragments.filterIsInstance<CommonDialogFragment>().singleOrNull()?.also { dialog = it }?.isAdded == true })
        dialog.binding.tvPositive.performClick()
        assertEquals(SurveyActivity::class.java.name, app.nextStarted(activity)?.component?.className)
    }

    @Test
    fun onceTheSurveyIsDoneACompanyOpensWithItsOwnRating() {
        app.twoCompanies()
        app.companies.reviewed += signedIn()
        val (activity, list) = companyTab()
        val card = list.firstCard()
        assertEquals(app.app.getString(R.string.company_review_rate_format, 4.5), card.binding.tvRate.text.toString())
        card.binding.cvRoot.performClick()
        val intent = app.nextStarted(activity)
        assertEquals(CompanyInfoActivity::class.java.name, intent?.component?.className)
        assertEquals("c1", intent?.getStringExtra("intent_id"))
    }
}

