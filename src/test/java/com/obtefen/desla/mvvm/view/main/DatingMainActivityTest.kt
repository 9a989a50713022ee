/*
 * Drives the dating side's main screen under Robolectric, entering it the way the forum's drawer
 * does and checking what the app sends to and reads from the test server. Each test builds a fresh
 * AppUnderTest in start(), signs officer u1 in on the dating side with a mocked local store, and
 * seeds other dating users, likes, openers or chats through the server's route helpers before
 * acting. The tests then tap views, wait with idleUntil for asynchronous work, and assert on
 * recorded matching queries, server records, started intents, dialogs and scheduled work. stop()
 * clears the location property and stops the app so nothing carries into the next test.
 */
package com.obtefen.desla.mvvm.view.main

import com.obtefen.police.tap
import android.Manifest
import com.obtefen.police.deviceApps
import android.content.ComponentName
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.provider.Settings
import androidx.core.view.isVisible
import com.obtefen.desla.mvvm.model.data.realm.RealmDatingUserInfo
import com.obtefen.desla.mvvm.view.profile.MyDatingProfileActivity
import com.obtefen.desla.enterMediTalk
import com.obtefen.desla.showsFirstPhoto
import com.obtefen.desla.forumMain
import com.obtefen.desla.idle
import com.obtefen.desla.officerOnDatingSide
import com.obtefen.desla.shownDialog
import org.mockito.Mockito.`when`
import org.mockito.Mockito.mockingDetails
import com.obtefen.desla.mvvm.model.data.MyDatingUserProfile
import android.os.SystemClock
import android.view.MotionEvent
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import career.Job
import android.widget.SeekBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.work.WorkManager
import com.obtefen.police.systemBack
import app.dating.filter.DatingCardDialog
import app.dating.filter.DatingFilterDialog
import com.obtefen.desla.mvvm.view.payment.DatingPaymentActivity
import app.dating.filter.DatingMatchSuccessDialog
import chat.DatingChatListFragment
import com.obtefen.desla.mvvm.model.data.realm.DatingUserInfoRepository
import com.obtefen.police.AppUnderTest
import com.obtefen.police.openDrawer
import com.obtefen.police.settles
import com.obtefen.police.R
import com.obtefen.police.idleUntil
import com.obtefen.police.mvvm.view.main.MainActivity
import com.yuyakaido.android.cardstackview.CardStackView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.mockito.Mockito.mock
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.DatingChatRoutes
import server.DatingRoutes

@RunWith(RobolectricTestRunner::class)
class DatingMainActivityTest {
    private lateinit var app: AppUnderTest
    private lateinit var u1Token: String
    /**
     * A Mockito mock, so every unstubbed call returns null or a default; the badge test stubs
     * getDatingUserInfo, and the login test reads back the recorded calls instead of a stored
     * value.
     */
    private val store = mock(DatingUserInfoRepository::class.java)
    /**
     * A getter rather than an initialised val: app is only assigned in start(), so reading it
     * while the class is constructed would throw for an uninitialised lateinit, and each test
     * needs the helper bound to its own server.
     */
    private val routes get() = DatingRoutes.of(app.server)

    @Before
    fun start() {
        app = AppUnderTest()
        // The token returned for u1 is kept for the badge test, which hands it back through the
        // stubbed store.
        u1Token = app.officerOnDatingSide(store)
    }

    @After
    fun stop() {
        // System properties live for the whole JVM, so a location set by one test would otherwise
        // reach every later test, including the ones that check the no-location path.
        System.clearProperty("device.location")
        app.stop()
    }

    /** Another officer on the dating side, at a place (latitude, longitude), with a photo. */
    private fun datingUser(id: String, name: String, latitude: Double, longitude: Double) =
        app.server.addDatingUser(mapOf("user_id" to id, "name" to name, "latitude" to latitude, "longitude" to longitude,
            "birthday" to 631_152_000L, "medias" to listOf("${app.server.url()}/files/$id.png")))

    /** MediTalk on the forum's drawer signs in to the dating side and opens its main screen. */
    private fun enterFromMediTalk(main: MainActivity = forumMain()) = app.enterMediTalk(main).get()

    /**
     * single() throws if the activity holds no chat list fragment or more than one, so a missing
     * or duplicated fragment fails the test at this lookup.
     */
    private fun DatingMainActivity.chatList() = supportFragmentManager.fragments.filterIsInstance<DatingChatListFragment>().single()

    /**
     * Feeds the view a down at x 10, then a move and an up at 90% of its width, all at y 100 with
     * one timestamp; on a 1000-pixel-wide stack that is a 890-pixel drag to the right, which the
     * card stack takes as a like.
     */
    private fun View.swipeRight() {
        val t = SystemClock.uptimeMillis()
        for ((action, x) in listOf(MotionEvent.ACTION_DOWN to 10f, MotionEvent.ACTION_MOVE to width * 0.9f, MotionEvent.ACTION_UP to width * 0.9f))
            onTouchEvent(MotionEvent.obtain(t, t, action, x, 100f, 0))
    }

    @Test
    fun nearUsersComeOnCardsAndALikeBackShowsTheMatchSheetAndSendsAnOpener() {
        // u2 is placed less than a hundredth of a degree from this position in each direction and
        // u3 more than two degrees south, so only u2 is near.
        System.setProperty("device.location", "25.0330,121.5654")
        datingUser("u2", "Mei", 25.0400, 121.5600)
        datingUser("u3", "Far", 22.6273, 120.3014)
        // Mei liked the officer first
        routes.feel("u2", "u1", 3)
        val activity = enterFromMediTalk()

        // the device's location goes to the server as longitude and latitude, each under its own name
        assertTrue(idleUntil { routes.matchingQueries.any { it["longitude"]!!.startsWith("121.565") } })
        // No longitude may start with "25.", the latitude's leading digits, which catches the two
        // values being swapped.
        assertTrue(routes.matchingQueries.none { it["longitude"]!!.startsWith("25.") })
        assertTrue(routes.matchingQueries.last()["latitude"]!!.startsWith("25.03"))
        idle(1000)
        // the chat list counts who liked the officer
        val newMatches = activity.chatList().requireView().findViewById<RecyclerView>(R.id.rvNewMatch)
        // Only u2 has liked u1, so the first child of the new-match row must read "1" once the
        // list has loaded.
        assertTrue(idleUntil { newMatches.layoutManager?.getChildAt(0)?.findViewById<TextView>(R.id.tvUserCount)?.text?.toString() == "1" })

        tap(activity.chatList().requireView().findViewById(R.id.llGetMatchingUsers))
        lateinit var cards: CardStackView
        // The card dialog lives in the chat list's child fragment manager; also captures the
        // CardStackView into cards as soon as it exists, and the wait ends only when the adapter
        // holds exactly one card, so the far user u3 is not offered.
        assertTrue(idleUntil {
            activity.chatList().childFragmentManager.fragments.filterIsInstance<DatingCardDialog>().singleOrNull()?.dialog
                ?.findViewById<CardStackView>(R.id.cardStackView)?.also { cards = it }?.adapter?.itemCount == 1
        })
        idle()
        // Both !! fail the test if the stack has not laid out a top card yet.
        val top = cards.layoutManager!!.getChildAt(0)!!
        assertEquals("Mei", top.findViewById<TextView>(R.id.tvUserName).text.toString())
        assertTrue(showsFirstPhoto(top))

        // the server's openers: the match sheet offers three of them
        for (i in 1..4) DatingChatRoutes.of(app.server).addQuestion("q$i", "Opener $i", "Question $i?", "Yes", "No")
        // Swiping right likes u2, who already liked u1, so the server records a match between them
        // before the match sheet is looked for.
        cards.swipeRight(); idle(1000)
        lateinit var sheet: DatingMatchSuccessDialog
        assertTrue(idleUntil { routes.match("u1", "u2") != null })
        // The match sheet is found in the activity's own fragment manager, not the chat list's,
        // and only counts once its dialog is showing.
        assertTrue(idleUntil { activity.supportFragmentManager.fragments.filterIsInstance<DatingMatchSuccessDialog>().singleOrNull()?.also { sheet = it }?.dialog?.isShowing == true })
        val openers = sheet.dialog!!.findViewById<RecyclerView>(R.id.rvChatQuestions)
        // Four openers exist on the server, but the sheet must list three.
        assertTrue(idleUntil { openers.adapter?.itemCount == 3 })
        idle()
        tap(openers.findViewHolderForAdapterPosition(0)!!.itemView)
        // Tapping the first opener sends it into the match's chat, found through the chat_id the
        // server stored on the match.
        assertTrue(idleUntil { DatingChatRoutes.of(app.server).messages(routes.match("u1", "u2")!!["chat_id"] as String).isNotEmpty() })
    }

    @Test
    fun withNoLocationTheScreenStillLoadsAndOneRefreshWaitsForTheMatchingPeriod() {
        // No device.location property is set here, so the app has no position.
        datingUser("u2", "Mei", 25.0400, 121.5600)
        val activity = enterFromMediTalk()
        // the dating login keeps its user in the device's store, under the officer's app user
        assertTrue(mockingDetails(store).invocations.any { it.method.name == "updateDatingUserInfo" &&
            (it.arguments[1] as MyDatingUserProfile).userId == "u1" })
        // Without a position the matching request still goes out; the wait asks for at least two
        // queries and the latest must carry longitude "0.0".
        assertTrue(idleUntil { routes.matchingQueries.size >= 2 })
        assertEquals("0.0", routes.matchingQueries.last()["longitude"])
        // Exactly one work request may carry this tag after the screen has loaded.
        val refreshes = WorkManager.getInstance(activity).getWorkInfosByTag("medi_talk_dating_notification").get()
        assertEquals(1, refreshes.size)
    }

    @Test
    fun aNonMembersFilterOpensPayment() {
        val activity = enterFromMediTalk()
        tap(activity.findViewById(R.id.ivFilter)); idle()
        val filter = activity.supportFragmentManager.fragments.filterIsInstance<DatingFilterDialog>().single()
        // A dialog fragment's content is either its fragment view or, when that is null, its
        // dialog window's decor view, so both are tried.
        val distance = (filter.view ?: filter.dialog!!.window!!.decorView).findViewById<View>(R.id.llDistance)
        tap(distance); idle()
        // u1 has no membership here, so tapping the distance row starts the payment screen instead
        // of filtering.
        assertEquals(DatingPaymentActivity::class.java.name, app.nextStarted(activity)?.component?.className)
        // nothing is filtered or saved for a non-member
        assertTrue(routes.matchingQueries.isNotEmpty())
        assertEquals(null, app.server.datingUsers().single { it["user_id"] == "u1" }["match_distance"])
    }

    @Test
    fun aMembersFilterCountsTheUsersWithinItAndIsKeptInTheProfile() {
        // Makes u1 a member: the expiry is in seconds, one day (86,400 s) past now, hence
        // currentTimeMillis divided by 1000.
        app.server.datingUserById("u1")!!.putAll(mapOf("vip_expired_at" to System.currentTimeMillis() / 1000 + 86_400, "is_vip" to true))
        System.setProperty("device.location", "25.0330,121.5654")
        datingUser("u2", "Mei", 25.0400, 121.5600)
        datingUser("u3", "Far", 22.6273, 120.3014)
        val activity = enterFromMediTalk()
        // Waits for a matching query carrying the device's position, so the filter opens on a
        // screen that has loaded.
        assertTrue(idleUntil { routes.matchingQueries.any { it["longitude"]!!.startsWith("121.565") } })
        tap(activity.findViewById(R.id.ivFilter)); idle()
        val filter = activity.supportFragmentManager.fragments.filterIsInstance<DatingFilterDialog>().single()
        val sheet = filter.view ?: filter.dialog!!.window!!.decorView
        // within 5 km of the officer, any job
        sheet.findViewById<SeekBar>(R.id.sbDistance).progress = 5000
        tap(sheet.findViewById(R.id.tvAnyJob))
        val result = sheet.findViewById<TextView>(R.id.tvFilterResult)
        // The result line must read the dating_filter_result_2 string, and the slider's 5000 must
        // then be saved as match_distance on u1's server record.
        assertTrue(idleUntil { result.text.toString() == activity.getString(R.string.dating_filter_result_2) })
        assertTrue(idleUntil { (app.server.datingUserById("u1")!!["match_distance"] as? Number)?.toLong() == 5000L })

        // a job picked, then the any-job tag: no job tag shows as picked
        val jobs = sheet.findViewById<ViewGroup>(R.id.flJobs)
        // A job tag counts as picked when its name text is white; tags are looked up by the Job
        // enum's ordinal, so the flow layout's child order must follow the enum's order.
        fun picked(tag: Int) = jobs.getChildAt(tag).findViewById<TextView>(R.id.tvName).currentTextColor == Color.WHITE
        tap(jobs.getChildAt(Job.Doctor.ordinal))
        assertTrue(picked(Job.Doctor.ordinal))
        // The child at Job.VOID's ordinal is the any-job tag; picking it must clear the doctor
        // tag.
        tap(jobs.getChildAt(Job.VOID.ordinal))
        assertFalse(picked(Job.Doctor.ordinal))
    }

    @Test
    fun theAvatarOpensMyProfileProOpensPaymentAndBackReturnsToTheForumsMainEntry() {
        val main = forumMain()
        val drawer = main.binding.drawerLayout
        // The drawer is opened on the forum screen first, so the final check shows that leaving
        // the dating screen closes it.
        openDrawer(main)
        val activity = enterFromMediTalk(main)
        tap(activity.findViewById(R.id.ivUserAvatar))
        // Each tap is checked against the next intent the activity started, in turn.
        assertEquals(MyDatingProfileActivity::class.java.name, app.nextStarted(activity)?.component?.className)
        tap(activity.findViewById(R.id.ivPro))
        assertEquals(DatingPaymentActivity::class.java.name, app.nextStarted(activity)?.component?.className)
        tap(activity.findViewById(R.id.ivBack))
        assertTrue(activity.isFinishing)
        // The forum drawer must settle closed after the back button finishes the dating screen.
        assertTrue(drawer.settles { !it })
    }

    @Test
    fun oneSystemBackLeavesTheDatingMainScreenAndBackStillClosesTheOtherScreens() {
        val main = forumMain()
        val activity = enterFromMediTalk(main)
        // One back press is enough to finish the dating screen; a second press on the forum screen
        // then finishes that as usual.
        systemBack(activity)
        assertTrue(activity.isFinishing)
        // the drawer MediTalk was tapped on closes (DATING_EXITED)
        assertTrue(main.binding.drawerLayout.settles { !it })
        systemBack(main)
        assertTrue(main.isFinishing)
    }

    @Test
    fun aDeniedLocationOffersTheAppsSettingsAndCancelStillLoadsTheUsers() {
        // Both location permissions are denied on the application, so entering the dating screen
        // has to ask for them.
        shadowOf(app.app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        // Registers a settings activity for app-details intents with a package URI and a
        // permission controller for permission requests, so both intents the screen starts resolve
        // to an activity.
        deviceApps(ComponentName("com.android.settings", "com.android.settings.AppDetails") to
            IntentFilter(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply { addDataScheme("package") },
            ComponentName("org.robolectric.permissioncontroller", "org.robolectric.permissioncontroller.GrantPermissionsActivity") to
            IntentFilter(PackageManager.ACTION_REQUEST_PERMISSIONS))
        val main = forumMain()
        /** The dating screen as MediTalk opens it, where the user refuses the location; its dialog. */
        fun deniedOnEntry(): Pair<DatingMainActivity, View> {
            val activity = enterFromMediTalk(main)
            val request = shadowOf(activity).lastRequestedPermission!!
            // Reading nextStartedActivity takes the request intent off Robolectric's queue, which
            // is why the later null check sees only what the cancel tap starts.
            assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(activity).nextStartedActivity.action)
            // Answers the request by hand with PERMISSION_DENIED for every permission asked for.
            activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                IntArray(request.requestedPermissions.size) { PackageManager.PERMISSION_DENIED })
            idle()
            return activity to shownDialog(activity.supportFragmentManager)
        }
        val (first, dialog) = deniedOnEntry()
        val before = routes.matchingQueries.size
        // Cancel on the denial dialog must still load users: a new matching query goes out with
        // latitude "0.0" and no activity is started.
        tap(dialog.findViewById(R.id.tvNegative))
        assertTrue(idleUntil { routes.matchingQueries.size > before })
        assertEquals("0.0", routes.matchingQueries.last()["latitude"])
        assertEquals(null, shadowOf(first).nextStartedActivity)

        // Lets the first screen's work finish before entering a second time from the same forum
        // screen.
        idle(1000)
        val (second, again) = deniedOnEntry()
        // The positive button must open this app's details page in system settings, addressed by a
        // package: URI.
        tap(again.findViewById(R.id.tvPositive))
        val settings = app.nextStarted(second)!!
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.action)
        assertEquals("package:${second.packageName}", settings.dataString)
    }

    @Test
    fun theForumsDrawerCountsUnreadDatingChats() {
        // Stubs the mocked store so the forum screen finds u1's dating id and token without
        // entering the dating side.
        `when`(store.getDatingUserInfo()).thenReturn(RealmDatingUserInfo().apply { datingUserId = "u1"; token = u1Token })
        app.server.addDatingUser(mapOf("user_id" to "u2", "name" to "Mei"))
        val chats = DatingChatRoutes.of(app.server)
        // u2 sends one message into the u1 and u2 match's chat, which u1 has not read.
        chats.send(chats.match("u1", "u2"), "u2", "Hi Lin")
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val badge = main.findViewById<TextView>(R.id.tvMediTalkBadge)
        // The badge container must become visible and its text must equal badge_new_messages
        // formatted with 1.
        assertTrue(idleUntil { main.findViewById<View>(R.id.llMediTalkBadge).isVisible && badge.text.toString() == main.getString(R.string.badge_new_messages, 1) })
    }
}
