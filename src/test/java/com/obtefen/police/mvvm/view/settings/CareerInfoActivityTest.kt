/*
 * Checks the career info screen that edits a user's facility or department, opened from either row
 * of the profile editor. @Before adds two companies to the fake server and takes a stored user
 * through Landing, so SchoolInfoCache holds the server's facilities before any screen opens.
 * Picking a row saves that row's key on server user u1 and finishes the screen. The last test
 * checks the cache's filtering and key lookups directly.
 */
package com.obtefen.police.mvvm.view.settings

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.di6.SchoolInfoCache
import com.obtefen.police.AppUnderTest
import com.obtefen.police.R
import com.obtefen.police.idleUntil
import com.obtefen.police.mvvm.view.landing.LandingActivity
import com.obtefen.police.mvvm.view.main.EditMyProfileActivity
import com.obtefen.police.mvvm.view.main.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import server.CompanyRoutes
import com.obtefen.police.tap

@RunWith(RobolectricTestRunner::class)
class CareerInfoActivityTest {
    private lateinit var app: AppUnderTest

    @Before
    fun start() {
        app = AppUnderTest()
        // The second company uses a location that getFilteredFacilities leaves out, as the last
        // test shows.
        CompanyRoutes.add(app.server, mapOf("company_key" to "taipei_1", "location" to "台北市", "name" to "Taipei First Precinct"))
        CompanyRoutes.add(app.server, mapOf("company_key" to "nurse_1", "location" to "護生專區", "name" to "Nursing School"))
        // A passed user on this device: Landing reads "me" and, with it, the server's companies
        app.storedUser()
        val landing = Robolectric.buildActivity(LandingActivity::class.java).setup().get()
        // Reaching MainActivity shows that the stored user got past Landing.
        assertEquals(MainActivity::class.java.name, app.nextStarted(landing)?.component?.className)
    }

    @After
    fun stop() = app.stop()

    /** The career info screen as the profile editor opens it (its facility or department row). */
    private fun openFromEditProfile(row: Int): CareerInfoActivity {
        val edit = Robolectric.buildActivity(EditMyProfileActivity::class.java).setup().get()
        tap(edit.findViewById<View>(row))
        val intent = app.nextStarted(edit)!!
        assertEquals(CareerInfoActivity::class.java.name, intent.component?.className)
        return Robolectric.buildActivity(CareerInfoActivity::class.java, intent).setup().get()
    }

    /** The rows the list shows: each row's view by its text. */
    private fun rows(screen: CareerInfoActivity, list: Int): Map<String, View> {
        // Lets the list bind for 300 ms. Only attached children are read, so rows outside the view
        // would be missing.
        idleUntil(300) { false }
        val recycler = screen.findViewById<ViewGroup>(list)
        // Rows are keyed by their tvName text, and associateBy keeps the later row if two texts
        // are the same.
        return (0 until recycler.childCount).map { recycler.getChildAt(it) }
            .associateBy { it.findViewById<TextView>(R.id.tvName).text.toString() }
    }

    private fun serverUser(field: String) = app.server.userById("u1")!![field]

    @Test
    fun facilitiesFromTheServerArePickedAndSavedToMe() {
        val screen = openFromEditProfile(R.id.llFacility)
        val rows = rows(screen, R.id.ervFacility)
        // Location headers carry tvName as well, and each header comes just before its facility.
        assertEquals(listOf("台北市", "Taipei First Precinct", "護生專區", "Nursing School"), rows.keys.toList())
        tap(rows.getValue("Taipei First Precinct"))
        // Waits up to 2 s for the screen to finish after the save; whether it did is asserted
        // below.
        idleUntil(2_000) { screen.isFinishing }
        // The facility's company_key is saved, not its display name.
        assertEquals("taipei_1", serverUser("facility"))
        assertTrue(screen.isFinishing)
    }

    @Test
    fun departmentsFromTheAssetsArePickedAndSavedToMe() {
        val screen = openFromEditProfile(R.id.llPosition)
        val rows = rows(screen, R.id.ervDepartment)
        assertEquals(listOf("行政警察", "刑事警察", "交通警察", "其他"), rows.keys.toList())
        tap(rows.getValue("交通警察"))
        idleUntil(2_000) { screen.isFinishing }
        // The saved position is the department's key, traffic, not its shown label.
        assertEquals("traffic", serverUser("position"))
        assertTrue(screen.isFinishing)
    }

    @Test
    fun filteredFacilitiesDropStudentAndOtherLocationsAndLookupsFallBackToTheKey() {
        // Filtering keeps only the first location, while facilityData still holds both facilities.
        assertEquals(listOf("台北市"), SchoolInfoCache.getFilteredFacilities()!!.data.map { it.location })
        assertEquals(2, SchoolInfoCache.facilityData!!.data.size)
        // The lookup ignores case, so TAIPEI_1 finds taipei_1's name. An unknown key comes back
        // unchanged, for both lookups.
        assertEquals("Taipei First Precinct", SchoolInfoCache.findFacilityValue("TAIPEI_1"))
        assertEquals("unknown", SchoolInfoCache.findFacilityValue("unknown"))
        assertEquals("交通警察", SchoolInfoCache.findDepartmentValue("traffic"))
        assertEquals("unknown", SchoolInfoCache.findDepartmentValue("unknown"))
    }
}
