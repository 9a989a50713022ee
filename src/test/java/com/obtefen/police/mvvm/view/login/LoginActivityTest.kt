/*
 * Robolectric tests of the login screen against the in-memory app and server that AppUnderTest
 * provides. Each test builds LoginActivity, taps Facebook sign-in and then checks one outcome: the
 * next started activity, the step fragment shown, a toast or the saved user. The mocked database
 * answers reads from its own recorded writes, so what sign-in saves is what the session later
 * reads. A system property carries the Facebook user that sign-in receives. Clearing that property
 * makes sign-in fail.
 */
package com.obtefen.police.mvvm.view.login

import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import app.di6.UserSession
import com.facebook.login.LoginManager
import com.obtefen.police.AppUnderTest
import com.obtefen.police.R
import com.obtefen.police.idleUntil
import com.obtefen.police.constants.Constants
import com.obtefen.police.mvvm.model.data.realm.RealmUserDetailInfo
import com.obtefen.police.mvvm.view.main.MainActivity
import com.torletia.base.mvvm.model.data.user.UserDetailInfo
import com.torletia.base.mvvm.view.chrome.ChromeCustomTabActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.mockito.Mockito.`when`
import org.mockito.Mockito.mockingDetails
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import registration.RegistrationInfoFragment
import registration.review.RegistrationReviewStatusFragment
import server.AccountRoutes
import com.obtefen.police.tap

@RunWith(RobolectricTestRunner::class)
class LoginActivityTest {
    private lateinit var app: AppUnderTest

    @Before
    fun start() {
        app = AppUnderTest()
        // The value's "fb7" matches the "facebook-fb7" login token that account() registers on the
        // server, so sign-in resolves to that account.
        System.setProperty(LoginManager.USER_SETTING, "fb7:Officer Lin")
        // The Realm store gives back the user last written to it
        `when`(app.database.getUserDetailInfo()).thenAnswer {
            (savedUsers().lastOrNull())?.let { RealmUserDetailInfo().apply { userId = it.userId; token = it.token } }
        }
    }

    @After
    fun stop() {
        System.clearProperty(LoginManager.USER_SETTING)
        app.stop()
    }

    /**
     * Reads Mockito's record of calls made to the mock, in call order, and keeps the argument of
     * each updateUserDetailInfo call. An empty list means no user was saved.
     */
    private fun savedUsers() = mockingDetails(app.database).invocations
        .filter { it.method.name == "updateUserDetailInfo" }.map { it.arguments[0] as UserDetailInfo }

    /** An account that signed up with the Facebook user's sign-in token; returns its server token. */
    private fun account(reviewStatus: String, accessExpiredAt: Long? = null) = app.server.addUser(mapOf(
        "user_id" to "u1", "username" to "Officer Lin", "review_status" to reviewStatus,
        "access_expired_at" to accessExpiredAt, AccountRoutes.LOGIN_TOKEN to "facebook-fb7"))

    /**
     * setup() takes the activity through create, start and resume, so its views can be found and
     * tapped.
     */
    private fun loginScreen() = Robolectric.buildActivity(LoginActivity::class.java).setup().get()

    private fun signIn(): LoginActivity = loginScreen().also {
        tap(it.findViewById<View>(R.id.llFacebookLogin))
    }

    /** Runs the main looper until a step other than sign-in shows; returns that step's fragment. */
    private fun shownStep(activity: LoginActivity): Fragment? {
        var step: Fragment? = null
        // singleOrNull gives null when no step fragment or more than one is visible, so the wait
        // continues until exactly one step other than sign-in shows.
        idleUntil { activity.supportFragmentManager.fragments.singleOrNull { !it.isHidden && it !is view.login.LoginFragment }?.also { step = it } != null }
        return step
    }

    @Test
    fun passedUserSignsInWithFacebookAndGoesToMain() {
        val token = account("passed")
        // nextStarted reads the intent that the signed-in screen started. A null intent fails the
        // comparison.
        assertEquals(MainActivity::class.java.name, app.nextStarted(signIn())?.component?.className)
        // single() also checks that sign-in saved the user exactly once.
        assertEquals("Officer Lin", savedUsers().single().userName)
        assertEquals(token, GlobalContext.get().get<UserSession>().realUserDetail?.token)
    }

    @Test
    fun reviewNotPassedOrExpiredShowsTheReviewStatus() {
        for ((status, expiry) in listOf("inreview" to null, "rejected" to null,
                "pass_with_expired" to System.currentTimeMillis() / 1000 - 60)) {
            account(status, expiry)
            // each account on a device where no one is signed in (the last one's session would open its review status)
            GlobalContext.get().get<UserSession>().updateUserInfo(null, null)
            // The status is the assertion message, so a failure names the case it failed on.
            assertEquals(status, RegistrationReviewStatusFragment::class.java, shownStep(signIn())?.javaClass)
        }
        account("pass_with_expired", System.currentTimeMillis() / 1000 + 3600)
        GlobalContext.get().get<UserSession>().updateUserInfo(null, null)
        assertEquals(MainActivity::class.java.name, app.nextStarted(signIn())?.component?.className)
    }

    @Test
    fun unknownAccountGoesToRegistration() {
        assertEquals(RegistrationInfoFragment::class.java, shownStep(signIn())?.javaClass)
    }

    @Test
    fun facebookLoginFailureIsToldAndSignInStays() {
        // Clearing the property before tapping gives sign-in no Facebook user.
        System.clearProperty(LoginManager.USER_SETTING)
        val screen = signIn()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Facebook login is not available", ShadowToast.getTextOfLatestToast())
        // single() fails if the failure leaves more than one fragment visible.
        val shown = screen.supportFragmentManager.fragments.single { !it.isHidden }
        assertEquals(view.login.LoginFragment::class.java, shown.javaClass)
        // the loading dialog can't be closed by the user: the failure closes it
        assertEquals(emptyList<Fragment>(), shown.childFragmentManager.fragments)
    }

    @Test
    fun bannerScrollsByItself() {
        val banner = loginScreen().findViewById<ViewPager2>(R.id.vp2Banner)
        // The adapter holds three pages.
        assertEquals(3, banner.adapter?.itemCount)
        // the pause is real time (its delay runs off the main looper): 5 s
        idleUntil(8_000) { banner.currentItem != 0 }
        // The first automatic scroll moves one page, from item 0 to item 1.
        assertEquals(1, banner.currentItem)
    }

    @Test
    fun termsLinkOpensTheTermsPage() {
        val screen = loginScreen()
        tap(screen.findViewById<View>(R.id.tvTermsOfUse))
        val intent = app.nextStarted(screen)
        assertEquals(ChromeCustomTabActivity::class.java.name, intent?.component?.className)
        // The terms link passes the configured URL to the custom tab activity under the
        // "intent_url" extra.
        assertEquals(GlobalContext.get().get<Constants>().termsOfUseUrl, intent?.getStringExtra("intent_url"))
    }
}
