/*
 * Checks the terms-of-use and contact links of the settings sheet, and the web page screen they
 * start. The test signs in a user with a complete profile, opens the main screen's drawer and its
 * settings sheet, taps both links and reads the intents they start. It then builds the web page
 * screen from the terms intent with a browser registered on the device. The screen must launch a
 * custom tab for a result and finish once that result arrives. The web page screen is reached by
 * class name only, and a mocked DatingUserInfoRepository is loaded into Koin before sign-in.
 */
package com.torletia.base.mvvm.view.chrome

import android.app.Activity
import com.obtefen.police.deviceApps
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.view.View
import androidx.browser.customtabs.CustomTabsIntent
import androidx.browser.customtabs.CustomTabsService
import app.dialog.post.SettingsFragment
import com.obtefen.desla.mvvm.model.data.realm.DatingUserInfoRepository
import com.obtefen.police.AppUnderTest
import com.obtefen.police.R
import com.obtefen.police.constants.Constants
import com.obtefen.police.idleUntil
import com.obtefen.police.mvvm.view.main.MainActivity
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
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import com.obtefen.police.openDrawer
import com.obtefen.police.tap

@RunWith(RobolectricTestRunner::class)
class ChromeCustomTabActivityTest {
    private lateinit var app: AppUnderTest
    /**
     * Kept as a string: it is compared with the started intents' class names and loaded with
     * Class.forName to build the screen.
     */
    private val webPage = "com.torletia.base.mvvm.view.chrome.ChromeCustomTabActivity"

    @Before
    fun start() {
        app = AppUnderTest()
        // Koin gets an unstubbed Mockito mock of DatingUserInfoRepository for the screens built
        // here.
        loadKoinModules(module { single { mock(DatingUserInfoRepository::class.java) } })
        app.signedIn { userName = "Officer Lin"; birthday = 0L; facility = "h1"; position = "Sergeant" }
    }

    @After
    fun stop() = app.stop()

    /** The settings sheet of the main screen's drawer. */
    private fun settings(): Pair<MainActivity, SettingsFragment> {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        openDrawer(activity)
        tap(activity.findViewById<View>(R.id.navLayout).findViewById<View>(R.id.ivSettings))
        lateinit var sheet: SettingsFragment
        // Polls until exactly one SettingsFragment is added, keeping it in sheet.
        assertTrue(idleUntil { activity.supportFragmentManager.fragments.filterIsInstance<SettingsFragment>().singleOrNull()?.also { sheet = it }?.isAdded == true })
        return activity to sheet
    }

    @Test
    fun termsAndContactOpenTheWebPageScreenWhichOpensTheTabAndFinishesWhenItReturns() {
        // The expected URLs come from the Constants that Koin supplies.
        val constants = GlobalContext.get().get<Constants>()
        val (activity, sheet) = settings()
        tap(sheet.binding.llTermsOfUse)
        val terms = app.nextStarted(activity)!!
        assertEquals(webPage, terms.component?.className)
        assertEquals(constants.termsOfUseUrl, terms.getStringExtra("intent_url"))
        // no app views the contact page here: it opens in the web page screen
        idleUntil(600) { false }
        tap(sheet.binding.llContactUs)
        val contact = app.nextStarted(activity)!!
        assertEquals(webPage, contact.component?.className)
        assertEquals(constants.contactUsUrl, contact.getStringExtra("intent_url"))

        // the screen opens the terms page (on the server) in a custom tab of the device's browser, and finishes when the tab returns
        // (its warm-up service doesn't run here)
        shadowOf(app.app).declareActionUnbindable(CustomTabsService.ACTION_CUSTOM_TABS_CONNECTION)
        // Registers a browser app that handles http and https views, so the screen finds one to
        // open the tab in.
        deviceApps(ComponentName("com.android.chrome", "Browser") to IntentFilter(Intent.ACTION_VIEW).apply { addDataScheme("http"); addDataScheme("https") })
        @Suppress("UNCHECKED_CAST")
        val page = Robolectric.buildActivity(Class.forName(webPage) as Class<Activity>, terms).setup().get()
        val tab = shadowOf(page).nextStartedActivityForResult
        assertEquals(Intent.ACTION_VIEW, tab.intent.action)
        // The tab opens a page of the test server, so in this setup the terms URL points at that
        // server.
        assertEquals("${app.server.url()}/a3001", tab.intent.dataString)
        // CustomTabsIntent puts this extra even when there is no session, so it marks the intent
        // as a custom tab though the service was never bound.
        assertTrue(tab.intent.hasExtra(CustomTabsIntent.EXTRA_SESSION))
        // Hands the tab's result back to the screen; receiving it must make the screen finish.
        shadowOf(page).receiveResult(tab.intent, Activity.RESULT_CANCELED, null)
        assertTrue(page.isFinishing)
    }
}
