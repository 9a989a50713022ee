/*
 * Checks the company tab against the test server: the location tabs, the card of Harbour Station,
 * and where a tap on that card leads. The outcome depends on whether the user has done the survey
 * and on the remote-config rate switch. Each test seeds the companies and signs in at h1 through
 * CompanyKit before companyTab builds the screen. A user counts as having done the survey when
 * their token is in the server's reviewed set, which is fed with signedInAtH1's return value.
 */
package companylist

import app.ui.dialog.CommonDialogFragment
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.obtefen.desla.mvvm.model.data.realm.DatingUserInfoRepository
import com.obtefen.police.AppUnderTest
import com.obtefen.police.R
import com.obtefen.police.idleUntil
import com.obtefen.police.mvvm.model.remoteconfig.RemoteConfigRepository
import com.obtefen.police.mvvm.view.rate.review.CompanyInfoActivity
import com.obtefen.police.mvvm.view.rate.survey.SurveyActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import org.mockito.Mockito.mock
import org.robolectric.RobolectricTestRunner
import com.obtefen.police.tap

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

    @Test
    fun theCompanyTabShowsTheServersCompaniesAndAsksForTheSurveyFirst() {
        app.twoCompanies()
        app.signedInAtH1()
        val (activity, list) = companyTab()
        // Tab titles follow the companies' locations in the order they were added.
        assertEquals(listOf("Taipei", "Tainan"), (0 until 2).map { list.binding!!.tabLayout.getTabAt(it)!!.text.toString() })
        val card = list.firstCard()
        assertEquals("Harbour Station", card.binding.tvName.text.toString())
        // no survey yet: no rating shows, and a tap asks for the survey, whose OK opens it
        assertEquals(app.app.getString(R.string.company_review_rate_unavailable), card.binding.tvRate.text.toString())
        tap(card.binding.cvRoot)
        lateinit var dialog: CommonDialogFragment
        // The dialog lives in the first page's child fragment manager, not the tab's.
        assertTrue(idleUntil { list.firstPage().childFragmentManager.fragments.filterIsInstance<CommonDialogFragment>().singleOrNull()?.also { dialog = it }?.isAdded == true })
        tap(dialog.binding.tvPositive)
        assertEquals(SurveyActivity::class.java.name, app.nextStarted(activity)?.component?.className)
    }

    @Test
    fun onceTheSurveyIsDoneACompanyOpensWithItsOwnRating() {
        app.twoCompanies()
        // Adding the token to reviewed makes the server report the survey as done for this user.
        app.companies.reviewed += app.signedInAtH1()
        val (activity, list) = companyTab()
        val card = list.firstCard()
        // With the survey done the card shows c1's own rate, 4.5, through the format string.
        assertEquals(app.app.getString(R.string.company_review_rate_format, 4.5), card.binding.tvRate.text.toString())
        tap(card.binding.cvRoot)
        val intent = app.nextStarted(activity)
        assertEquals(CompanyInfoActivity::class.java.name, intent?.component?.className)
        // intent_id carries the company_id of the tapped card.
        assertEquals("c1", intent?.getStringExtra("intent_id"))
    }

    @Test
    fun withTheRateSwitchOffTheCardsShowTheGoogleRating() {
        app.twoCompanies()
        app.companies.reviewed += app.signedInAtH1()
        val remoteConfig = GlobalContext.get().get<RemoteConfigRepository>()
        // The switch gets false as its default, and the repository fetches before companyTab, so
        // the cards are built with the switch off.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("hospital_rate_switch" to false))
        remoteConfig.fetch()
        val card = companyTab().second.firstCard()
        // With the switch off the card shows c1's google_rate 3.8 and google_rate_count 99 instead
        // of 4.5 and 12.
        assertEquals(app.app.getString(R.string.company_review_rate_format, 3.8), card.binding.tvRate.text.toString())
        assertEquals(app.app.getString(R.string.company_review_rate_count, 99L), card.binding.tvRateCount.text.toString())
    }
}
