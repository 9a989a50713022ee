/*
 * Covers the screen of dating user lists opened from the liked-me bubble in the MediTalk chat
 * list. The screen has a liked-me tab and a recommended tab, each a fragment with its own
 * RecyclerView. Each test seeds users and feelings on the replacement server through DatingRoutes
 * before opening the screen, because the lists load when it opens. openMyDatingUsers follows the
 * real path from the chat list to the screen's intent, and rows waits until a tab's list holds the
 * expected number of rows. Taps that leave the screen are checked through the intent they start.
 */
package com.obtefen.desla.mvvm.view.user

import com.obtefen.police.tap
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.obtefen.desla.enterMediTalk
import com.obtefen.desla.idle
import com.obtefen.desla.officerOnDatingSide
import com.obtefen.police.AppUnderTest
import com.obtefen.police.R
import com.obtefen.police.idleUntil
import androidx.fragment.app.Fragment
import app.dating.filter.DatingCardDialog
import com.google.android.material.tabs.TabLayout
import com.obtefen.desla.mvvm.view.payment.DatingPaymentActivity
import com.yuyakaido.android.cardstackview.CardStackView
import dating.likedme.LikedMeDatingUsersFragment
import dating.likedme.MyRecommendDatingUsersFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import server.DatingRoutes

@RunWith(RobolectricTestRunner::class)
class MyDatingUsersActivityTest {
    /**
     * Rebuilt per test, so each test has its own server and users.
     */
    private lateinit var app: AppUnderTest

    @Before
    fun start() {
        app = AppUnderTest()
        // the dating login of this device lives in Realm (README): held like the app's store
        app.officerOnDatingSide()
    }

    @After
    fun stop() = app.stop()

    /** Signed in to the dating side through MediTalk, the user lists open from the chat list's liked-me bubble, as a user taps it. */
    private fun openMyDatingUsers(): MyDatingUsersActivity {
        // enterMediTalk returns an activity controller, and get gives the started chat-list
        // activity.
        val dating = app.enterMediTalk().get()
        val bubbles = dating.findViewById<RecyclerView>(R.id.rvNewMatch)
        // The bubble list fills only after the server answers, so the looper runs until its first
        // child has a photo view to tap.
        assertTrue(idleUntil { bubbles.layoutManager?.getChildAt(0)?.findViewById<View>(R.id.ivPhoto) != null })
        tap(bubbles.layoutManager!!.getChildAt(0)!!.findViewById(R.id.ivPhoto))
        val intent = app.nextStarted(dating)!!
        assertEquals(MyDatingUsersActivity::class.java.name, intent.component?.className)
        // Started from the captured intent, so the screen receives the same extras a real tap
        // gives it.
        return Robolectric.buildActivity(MyDatingUsersActivity::class.java, intent).setup().get()
    }

    /** The list of a tab's fragment once it shows [count] rows. */
    private inline fun <reified F : Fragment> MyDatingUsersActivity.rows(count: Int): RecyclerView {
        // Assigned inside the condition and read only after the assertion passes, by which point a
        // list has been found.
        lateinit var list: RecyclerView
        assertTrue(idleUntil {
            // singleOrNull gives null until the tab's fragment is added with a view, so the
            // condition simply stays false while the tab is still loading.
            supportFragmentManager.fragments.filterIsInstance<F>().singleOrNull()?.view
                ?.findViewById<RecyclerView>(R.id.rvDatingUsers)?.also { list = it }?.adapter?.itemCount == count
        })
        // One more idle lets the list lay out its rows, so view holders exist when row() asks for
        // them.
        idle()
        return list
    }

    /**
     * Throws if the row at that position has not been laid out.
     */
    private fun RecyclerView.row(position: Int) = findViewHolderForAdapterPosition(position)!!.itemView

    @Test
    fun likedMeTabListsWhoLikedTheOfficer() {
        app.server.addDatingUser(mapOf("user_id" to "u2", "name" to "Mei"))
        app.server.addDatingUser(mapOf("user_id" to "u3", "name" to "Yu"))
        // Both users feel toward u1 but with different values, and only one of them is expected in
        // the liked-me tab.
        DatingRoutes.of(app.server).feel("u2", "u1", 3)
        DatingRoutes.of(app.server).feel("u3", "u1", 1)
        val activity = openMyDatingUsers()
        val likedMe = activity.supportFragmentManager.fragments.filterIsInstance<LikedMeDatingUsersFragment>().single()
        val list = likedMe.requireView().findViewById<RecyclerView>(R.id.rvDatingUsers)
        // Only one row is expected, even though two users felt toward u1.
        assertTrue(idleUntil { list.adapter?.itemCount == 1 })
        idle()
        assertEquals("Mei", list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.tvUserName).text.toString())
    }

    @Test
    fun recommendedTabListsTheServersRecommendedUsersAndANonMembersTapOpensPayment() {
        // the officer wants hikers; Mei hikes, Yu cooks, An hikes but was already passed on, Kai only liked the officer
        app.server.datingUserById("u1")!!["ideal_tags"] = listOf("hiking")
        app.server.addDatingUser(mapOf("user_id" to "u2", "name" to "Mei", "self_tags" to listOf("cooking", "hiking")))
        app.server.addDatingUser(mapOf("user_id" to "u3", "name" to "Yu", "self_tags" to listOf("cooking")))
        app.server.addDatingUser(mapOf("user_id" to "u4", "name" to "An", "self_tags" to listOf("hiking")))
        app.server.addDatingUser(mapOf("user_id" to "u5", "name" to "Kai"))
        DatingRoutes.of(app.server).feel("u1", "u4", 1)
        DatingRoutes.of(app.server).feel("u5", "u1", 3)
        val activity = openMyDatingUsers()
        // Tab index 1 is the recommended tab, and tapping it makes its fragment load.
        tap(activity.findViewById<TabLayout>(R.id.tabLayout).getTabAt(1)!!.view)
        // Of u2 to u5 only u2 should remain: u3 lacks the hiking tag, u1 has already felt toward
        // u4, and u5 has no tags.
        val list = activity.rows<MyRecommendDatingUsersFragment>(1)
        val row = list.row(0)
        assertEquals("Mei", row.findViewById<TextView>(R.id.tvUserName).text.toString())
        // The row's type label marks it as a recommendation.
        assertEquals(activity.getString(R.string.dating_recommend_user), row.findViewById<TextView>(R.id.tvType).text.toString())
        // a non-member is sent to payment
        tap(row.findViewById(R.id.ivPhoto))
        // u1 has no vip fields in this test, so the tap on the photo starts payment instead of
        // opening the card.
        assertEquals(DatingPaymentActivity::class.java.name, app.nextStarted(activity)?.component?.className)
    }

    @Test
    fun aMembersRowOpensTheUsersCardAndItsProfileButtonTheProfile() {
        // a member, as a verified purchase leaves the dating profile (PaymentRoutes)
        app.server.datingUserById("u1")!!.putAll(mapOf("vip_expired_at" to System.currentTimeMillis() / 1000 + 86_400, "is_vip" to true))
        app.server.addDatingUser(mapOf("user_id" to "u2", "name" to "Mei", "intro" to "Hello"))
        DatingRoutes.of(app.server).feel("u2", "u1", 3)
        val activity = openMyDatingUsers()
        // Kept so its child fragment manager can be searched for the card dialog.
        val likedMe = activity.supportFragmentManager.fragments.filterIsInstance<LikedMeDatingUsersFragment>().single()
        tap(activity.rows<LikedMeDatingUsersFragment>(1).row(0).findViewById(R.id.ivPhoto))
        lateinit var cards: CardStackView
        assertTrue(idleUntil {
            // The card dialog is a child of the liked-me fragment, so the wait is for that dialog
            // and its card stack holding one card.
            likedMe.childFragmentManager.fragments.filterIsInstance<DatingCardDialog>().singleOrNull()?.dialog
                ?.findViewById<CardStackView>(R.id.cardStackView)?.also { cards = it }?.adapter?.itemCount == 1
        })
        idle()
        // The top card's view, laid out after the extra idle.
        val card = cards.layoutManager!!.getChildAt(0)!!
        assertEquals("Mei", card.findViewById<TextView>(R.id.tvUserName).text.toString())
        tap(card.findViewById(R.id.ivUserDetailProfile))
        // The profile is started from the users activity, so nextStarted is read on that activity.
        val intent = app.nextStarted(activity)!!
        assertEquals(DatingUserProfileActivity::class.java.name, intent.component?.className)
        val profile = Robolectric.buildActivity(DatingUserProfileActivity::class.java, intent).setup().get().also { idle() }
        assertEquals("Mei", profile.findViewById<TextView>(R.id.tvUserName).text.toString())
        assertEquals("Hello", profile.findViewById<TextView>(R.id.tvUserIntro).text.toString())
    }
}
