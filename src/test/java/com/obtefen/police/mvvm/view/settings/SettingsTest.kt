/*
 * Covers the settings sheet opened from the main screen's drawer, the notification setting screen,
 * and logout. One DatingUserInfoRepository mock is bound in Koin for every test, so logout can be
 * verified against it. sheet() signs a user in, builds MainActivity, opens the drawer and taps the
 * settings icon, then waits until SettingsFragment is added. Each row tap is then read back
 * through app.nextStarted. The logout test rewires the database mock so that no user is stored
 * after logout, which sends Landing on to LoginActivity.
 */
package com.obtefen.police.mvvm.view.settings

import android.content.ComponentName
import com.obtefen.police.deviceApps
import android.content.Intent
import android.content.IntentFilter
import android.view.View
import app.di6.UserSession
import app.dialog.post.SettingsFragment
import com.obtefen.desla.mvvm.model.data.realm.DatingUserInfoRepository
import com.obtefen.police.AppUnderTest
import com.obtefen.police.R
import com.obtefen.police.idleUntil
import com.obtefen.police.mvvm.view.landing.LandingActivity
import com.obtefen.police.mvvm.view.login.LoginActivity
import com.obtefen.police.mvvm.view.main.MainActivity
import com.obtefen.police.mvvm.view.main.keepWrites
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import org.mockito.Mockito.doAnswer
import org.mockito.Mockito.mock
import org.mockito.Mockito.verify
import org.mockito.Mockito.`when`
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import com.obtefen.police.openDrawer
import com.obtefen.police.tap

@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    private lateinit var app: AppUnderTest
    /**
     * Kept as a field so the same instance is both bound in Koin and checked with verify after
     * logout.
     */
    private val dating = mock(DatingUserInfoRepository::class.java)

    @Before
    fun start() {
        app = AppUnderTest()
        loadKoinModules(module { single { dating } })
    }

    @After
    fun stop() = app.stop()

    /** MainActivity's settings sheet, opened from the drawer. */
    private fun sheet(): Pair<MainActivity, SettingsFragment> {
        app.signedIn { userName = "Officer Lin"; birthday = 0L; facility = "Taipei"; position = "Sergeant" }
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        openDrawer(main)
        tap(main.findViewById<View>(R.id.navLayout).findViewById<View>(R.id.ivSettings))
        lateinit var sheet: SettingsFragment
        // The sheet counts only once it is added to the activity's fragment manager.
        assertTrue(idleUntil { main.supportFragmentManager.fragments.filterIsInstance<SettingsFragment>().firstOrNull()?.takeIf { it.isAdded }?.also { sheet = it } != null })
        return main to sheet
    }

    @Test
    fun theSheetsRowsOpenTheirScreensAndShowTheVersion() {
        // A browser component for http and https lets the contact row's view intent resolve.
        deviceApps(ComponentName("com.android.chrome", "Main") to IntentFilter(Intent.ACTION_VIEW).apply { addDataScheme("http"); addDataScheme("https") })
        val (main, sheet) = sheet()
        // Each call taps one row and returns the intent started from main. All rows are tried in
        // turn on the same open sheet.
        fun opened(id: Int): Intent { tap(sheet.binding.root.findViewById<View>(id)); return app.nextStarted(main)!! }
        assertEquals(BlockedUsersActivity::class.java.name, opened(R.id.llBlackList).component?.className)
        assertEquals(NotificationSettingActivity::class.java.name, opened(R.id.llNotification).component?.className)
        val share = opened(R.id.llShareTheApp)
        assertEquals(Intent.ACTION_CHOOSER, share.action)
        assertEquals(Intent.ACTION_SEND, share.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)?.action)
        val contact = opened(R.id.llContactUs)
        assertEquals(Intent.ACTION_VIEW, contact.action)
        // The contact page is served by the fake server, so its address starts with the server's
        // base url.
        assertTrue(contact.dataString!!.startsWith(app.server.url()))
        // The terms row opens a custom tab activity, named here in full.
        assertEquals("com.torletia.base.mvvm.view.chrome.ChromeCustomTabActivity", opened(R.id.llTermsOfUse).component?.className)
        assertTrue(sheet.binding.tvVersionInfo.text.contains("1.3.6"))
    }

    @Test
    fun aNotificationSettingTurnedOffIsReadBack() {
        val stored = app.signedIn { notifType = "notif_all" }
        // The stored user returned by signedIn is handed to keepWrites, so the second screen below
        // can read back what the first one changed.
        app.keepWrites(stored)
        val screen = Robolectric.buildActivity(NotificationSettingActivity::class.java).setup().get()
        assertEquals(View.VISIBLE, screen.binding.ivCheck.visibility)
        tap(screen.binding.llPartNotifications)
        assertTrue(idleUntil { screen.binding.ivCheckSecond.visibility == View.VISIBLE })
        // Choosing partial notifications sets notif_type on server user u1.
        assertEquals("notif_without_all_post", app.server.userById("u1")!!["notif_type"])
        // opened again, it shows what was kept
        val again = Robolectric.buildActivity(NotificationSettingActivity::class.java).setup().get()
        assertEquals(View.VISIBLE, again.binding.ivCheckSecond.visibility)
        // The unchosen check is INVISIBLE rather than GONE.
        assertEquals(View.INVISIBLE, again.binding.ivCheck.visibility)
    }

    @Test
    fun logoutAfterTheConfirmClearsTheUserAndLandsOnSignIn() {
        val (main, sheet) = sheet()
        // Once logout has run, getUserDetailInfo returns null, so anything asking for the stored
        // user afterwards finds none. doAnswer is used because logout returns no value.
        runBlocking { doAnswer { `when`(app.database.getUserDetailInfo()).thenReturn(null); Unit }.`when`(app.database).logout() }
        tap(sheet.binding.llLogout)
        // Logout asks for confirmation first, and nothing is cleared until the positive button is
        // tapped.
        assertTrue(idleUntil { sheet.confirmLogoutDialog.isShowing() })
        tap(sheet.confirmLogoutDialog.binding.tvPositive)
        lateinit var landing: Intent
        // The started activity is read from the application's shadow rather than from main.
        assertTrue(idleUntil { shadowOf(app.app).nextStartedActivity?.also { landing = it } != null })
        assertEquals(LandingActivity::class.java.name, landing.component?.className)
        runBlocking { verify(app.database).logout(); verify(dating).logout() }
        // The UserSession bound in Koin no longer holds the user detail.
        assertNull(GlobalContext.get().get<UserSession>().realUserDetail)
        // Landing finds no stored user: the sign-in screen
        val next = app.nextStarted(Robolectric.buildActivity(LandingActivity::class.java, landing).setup().get())
        assertEquals(LoginActivity::class.java.name, next?.component?.className)
    }
}
