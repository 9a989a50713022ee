/*
 * Launches MainActivity for a signed-in user and checks the drawer summary, bottom navigation, the
 * create-post flow, the update dialog from remote config, the drawer entries and the redirect for
 * an incomplete profile. signedIn sets the session user before each launch, and the dating
 * repository is replaced by a Koin mock. Waiting uses idle, which runs both the main looper's
 * clock and the wall clock.
 */
package com.obtefen.police.mvvm.view.main

import android.os.Looper
import java.time.Duration
import android.view.View
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.dialog.post.ChooseCategoryDialog
import app.dialog.post.SettingsFragment
import app.main.MainFragment
import app.ui.dialog.CommonDialogFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.obtefen.desla.mvvm.model.data.realm.DatingUserInfoRepository
import com.obtefen.desla.mvvm.view.registration.DatingRegistrationActivity
import com.obtefen.desla.mvvm.view.main.DatingMainActivity
import com.obtefen.police.AppUnderTest
import com.obtefen.police.R
import com.obtefen.police.mvvm.model.data.realm.RealmUserDetailInfo
import com.obtefen.police.mvvm.model.remoteconfig.RemoteConfigRepository
import com.obtefen.police.mvvm.view.favorite.MyFavoriteActivity
import com.obtefen.police.mvvm.view.post.CreatePostActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import com.obtefen.police.openDrawer
import com.obtefen.police.tap
import org.junit.runner.RunWith
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import org.koin.java.KoinJavaComponent.get
import org.mockito.Mockito.mock
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    private lateinit var app: AppUnderTest

    @Before
    fun start() {
        app = AppUnderTest()
        // the dating login of this device lives in Realm (README): held like the app's store
        loadKoinModules(module { single { mock(DatingUserInfoRepository::class.java) } })
    }

    @After
    fun stop() = app.stop()

    /** A signed-in user with a complete profile, as the session holds them after Landing. */
    private fun signedIn(edit: RealmUserDetailInfo.() -> Unit = {}) {
        // The edit block runs last, so it can override these defaults; for example, position =
        // null makes the profile incomplete.
        app.signedIn { userName = "Officer Lin"; birthday = 0L; facility = "Taipei"; position = "Sergeant"; edit() }
    }

    /**
     * Each round advances the main looper 20 ms and sleeps 20 ms of real time until millis of wall
     * clock have passed; the default 1000 is about 50 rounds, fewer if the looper's tasks take
     * time.
     */
    private fun idle(millis: Long = 1000) {
        val end = System.currentTimeMillis() + millis
        while (System.currentTimeMillis() < end) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); Thread.sleep(20) }
    }

    /**
     * Setup creates, starts and resumes the activity, and the idle second lets its first loads
     * finish.
     */
    private fun launch(): MainActivity =
        Robolectric.buildActivity(MainActivity::class.java).setup().get().also { idle() }

    /**
     * single fails unless exactly one MainFragment is attached.
     */
    private fun MainActivity.mainFragment() =
        supportFragmentManager.fragments.filterIsInstance<MainFragment>().single()

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun signedInUserSeesTheDrawerSummaryFromTheSession() {
        // A vendor whose pass has an expiry, given in seconds, and no birthday.
        signedIn { character = "vendor"; _reviewStatus = "pass_with_expired"; accessExpiredAt = 2_000_000_000L; birthday = null }
        val activity = launch()
        // the menu button opens the drawer (it starts sliding in)
        val opening = mutableListOf<Int>()
        activity.findViewById<DrawerLayout>(R.id.drawerLayout).addDrawerListener(object : DrawerLayout.SimpleDrawerListener() {
            // Every state change is recorded, so a drawer that settles and then opens still leaves
            // STATE_SETTLING in the list.
            override fun onDrawerStateChanged(newState: Int) { opening += newState }
        })
        openDrawer(activity)
        assertTrue(DrawerLayout.STATE_SETTLING in opening)
        val drawer = activity.findViewById<View>(R.id.navLayout)
        assertEquals("Officer Lin", drawer.text(R.id.tvUserName))
        // The facility line shows the vendor account label instead of the facility set in
        // signedIn.
        assertEquals(app.app.getString(R.string.account_vendor), drawer.text(R.id.tvFacility))
        assertTrue(drawer.findViewById<View>(R.id.ivVendor).isVisible)
        // no birthday yet: the personal info hint stays; the access end date is shown
        assertTrue(drawer.findViewById<View>(R.id.tvPersonalInfoHint).isVisible)
        assertTrue(drawer.text(R.id.tvPassWithExpiredHint).isNotEmpty())
        // remote config turns MediTalk on: its entry replaces the coming-soon one
        assertTrue(drawer.findViewById<View>(R.id.llMediTalk).isVisible)
        assertFalse(drawer.findViewById<View>(R.id.llMediTalkComingSoon).isVisible)
    }

    @Test
    fun bottomNavigationSwitchesPagesAndClearsTheBadge() {
        signedIn { notifBadge = 2 }
        val main = launch().mainFragment()
        val nav = main.requireView().findViewById<BottomNavigationView>(R.id.bottomNavigationView)
        val pager = main.requireView().findViewById<ViewPager2>(R.id.viewPager2)
        // The badge count of 2 from the session makes the notification badge visible before any
        // tap.
        assertTrue(nav.getBadge(R.id.notificationTab)!!.isVisible)
        tap(nav.findViewById(R.id.notificationTab)); idle(200)
        // Pages go by index: the notification tab is page 2 and the news tab is page 1.
        assertEquals(2, pager.currentItem)
        assertFalse(nav.getBadge(R.id.notificationTab)!!.isVisible)
        tap(nav.findViewById(R.id.newsTab)); idle(200)
        assertEquals(1, pager.currentItem)
    }

    @Test
    fun createPostButtonOpensTheCategoryDialogThenCreatePost() {
        signedIn()
        val activity = launch()
        tap(activity.mainFragment().requireView().findViewById(R.id.ivCreatePost)); idle(300)
        // The category dialog lives in the main fragment's child manager, not the activity's.
        val dialog = activity.mainFragment().childFragmentManager.fragments.filterIsInstance<ChooseCategoryDialog>().single()
        val list = dialog.requireView().findViewById<RecyclerView>(R.id.rvCategory)
        tap(list.findViewHolderForAdapterPosition(0)!!.itemView)
        val intent = app.nextStarted(activity)
        assertEquals(CreatePostActivity::class.java.name, intent?.component?.className)
        // The dialog's first category is passed on as a serializable extra.
        assertEquals(dialog.categories[0], intent?.getSerializableExtra("intent_category"))
    }

    @Test
    fun updateDialogShowsOnceWhenRemoteConfigHasANewerVersion() {
        signedIn()
        val remoteConfig = get<RemoteConfigRepository>(RemoteConfigRepository::class.java)
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("launch_popout_with_version" to
            """{"id":"v99","android_version_le":"99","title":"New version","message":"Update now","media":"","url":"https://example.org/app","type":1,"repeat_sec":3600}"""))
        // The JSON names a version to prompt for and a repeat_sec of 3600; a fetch followed by a
        // short idle applies it before any launch.
        remoteConfig.fetch(); idle(200)
        fun updateDialog(activity: MainActivity) = activity.supportFragmentManager.fragments
            .filterIsInstance<CommonDialogFragment>().singleOrNull { (it as DialogFragment).dialog?.isShowing == true }
        // Each launch is a new activity; the second comes well within the 3600 s, so it shows no
        // dialog.
        assertNotNull(updateDialog(launch()))
        // shown again only after repeat_sec
        assertEquals(null, updateDialog(launch()))
    }

    @Test
    fun drawerEntriesStartTheirScreens() {
        signedIn()
        val activity = launch()
        // each entry as a user reaches it: the drawer opened from the menu when it isn't open
        fun click(id: Int) { openDrawer(activity); tap(activity.findViewById<View>(R.id.navLayout).findViewById(id)) }
        click(R.id.llMyFavorite)
        assertEquals(MyFavoriteActivity::class.java.name, app.nextStarted(activity)?.component?.className)
        click(R.id.ivEdit)
        assertEquals(EditMyProfileActivity::class.java.name, app.nextStarted(activity)?.component?.className)
        click(R.id.llPersonalInfo)
        assertEquals(MyProfileActivity::class.java.name, app.nextStarted(activity)?.component?.className)
        // MediTalk: this account has no dating profile yet (the server answers 404)
        click(R.id.llMediTalk)
        assertEquals(DatingRegistrationActivity::class.java.name, app.nextStarted(activity)?.component?.className)
        click(R.id.ivSettings); idle(300)
        // Settings is not a new activity but a SettingsFragment added to this activity.
        assertTrue(activity.supportFragmentManager.fragments.filterIsInstance<SettingsFragment>().single().isAdded)
        // once it has one, MediTalk opens the dating side
        app.server.addDatingUser(mapOf("user_id" to "u1", "name" to "Lin")); idle(500)
        click(R.id.llMediTalk)
        // The same entry now opens the dating main screen instead of registration.
        assertEquals(DatingMainActivity::class.java.name, app.nextStarted(activity)?.component?.className)
    }

    @Test
    fun incompleteProfileIsSentToEditProfileOnce() {
        signedIn { position = null }
        val screen = Robolectric.buildActivity(MainActivity::class.java).setup()
        // position = null leaves the profile incomplete, so the first launch starts
        // EditMyProfileActivity.
        assertEquals(EditMyProfileActivity::class.java.name, app.nextStarted(screen.get())?.component?.className)
        // coming back (onStart reads "me" again) refreshes the drawer without sending the user again
        screen.pause().stop().start().resume()
        // No start follows, so the user is sent to edit the profile only once.
        assertEquals(null, app.nextStarted(screen.get(), 1500))
    }
}
