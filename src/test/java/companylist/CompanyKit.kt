/*
 * Shared setup for the company-list tests. Extensions on AppUnderTest seed the test server with
 * two companies and sign in a user at facility h1. Helpers build the main screen, switch it to the
 * company list and hand back its fragments and first card. Tests seed and sign in before
 * companyTab builds the screen. Every helper waits through idleUntil inside assertTrue, so a view
 * that never appears fails the test instead of being returned half built.
 */
package companylist

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.main.MainFragment
import app.ui.holder.CompanyReviewViewHolder
import com.obtefen.police.AppUnderTest
import com.obtefen.police.R
import com.obtefen.police.idleUntil
import com.obtefen.police.mvvm.view.main.MainActivity
import kotlinx.coroutines.flow.flowOf
import org.junit.Assert.assertTrue
import org.mockito.ArgumentMatchers.anyString
import org.mockito.Mockito.`when`
import org.robolectric.Robolectric
import server.CompanyRoutes
import com.obtefen.police.tap

/** The company and survey state of this test's server. */
val AppUnderTest.companies: CompanyRoutes get() = CompanyRoutes.of(server)

/**
 * Two companies in two locations, the first at the user's facility "h1"; the store holds no
 * review extra info yet.
 */
fun AppUnderTest.twoCompanies() {
    // database is a Mockito mock; for any company id it now emits one null, so no card has extra
    // review info.
    `when`(database.getCompanyReviewExtraInfo(anyString())).thenReturn(flowOf(null))
    // c1 carries both the app's rating (4.5 from 12) and the Google one (3.8 from 99); c2 below
    // has no ratings.
    CompanyRoutes.add(server, mapOf("company_id" to "c1", "company_key" to "h1", "location" to "Taipei", "name" to "Harbour Station",
        "address" to "1 Harbour Rd", "tel" to "021234", "rate" to 4.5, "rate_count" to 12L, "google_rate" to 3.8, "google_rate_count" to 99L))
    CompanyRoutes.add(server, mapOf("company_id" to "c2", "company_key" to "h2", "location" to "Tainan", "name" to "Hill Station"))
}

/** The signed-in user, with a complete profile at facility h1; returns their token. */
fun AppUnderTest.signedInAtH1(): String =
    signedIn { userName = "Officer Lin"; birthday = 0L; facility = "h1"; position = "Sergeant" }.token!!

/** The main screen on the company tab, once its tabs are built. */
fun companyTab(): Pair<MainActivity, CompanyListFragment> {
    val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    val main = activity.supportFragmentManager.fragments.filterIsInstance<MainFragment>().single()
    tap(main.requireView().findViewById<View>(R.id.newsTab))
    lateinit var list: CompanyListFragment
    // The list counts as built when its tab layout holds two tabs, one per location of
    // twoCompanies; binding is null until then.
    assertTrue(idleUntil { main.childFragmentManager.fragments.filterIsInstance<CompanyListFragment>().singleOrNull()
        ?.also { list = it }?.binding?.tabLayout?.tabCount == 2 })
    return activity to list
}

/** The first location's page. */
fun CompanyListFragment.firstPage(): CompanyItemFragment {
    lateinit var page: CompanyItemFragment
    // firstOrNull takes the first page the child fragment manager holds.
    assertTrue(idleUntil { childFragmentManager.fragments.filterIsInstance<CompanyItemFragment>().firstOrNull()?.also { page = it } != null })
    return page
}

/** The card of the first company on the first location's page. */
fun CompanyListFragment.firstCard(): CompanyReviewViewHolder {
    val grid = firstPage().requireView().findViewById<RecyclerView>(R.id.rvCompany)
    lateinit var card: CompanyReviewViewHolder
    // findViewHolderForAdapterPosition gives null until position 0 is laid out, so this polls for
    // it.
    assertTrue(idleUntil { (grid.findViewHolderForAdapterPosition(0) as? CompanyReviewViewHolder)?.also { card = it } != null })
    return card
}
