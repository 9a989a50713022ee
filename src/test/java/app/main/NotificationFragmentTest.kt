/*
 * Robolectric tests of the main screen's notifications page, reached through the bottom
 * navigation. The setup signs in a user, adds a second server user who triggers the notifications,
 * and seeds notifications on the fake server through NotificationRoutes. The tests check which
 * list each notification lands in and that switching lists hides the other one. They also check
 * that tapping a row marks it read and opens its post, or opens nothing for an unknown type.
 */
package app.main

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.obtefen.desla.mvvm.model.data.realm.DatingUserInfoRepository
import com.obtefen.police.AppUnderTest
import com.obtefen.police.R
import com.obtefen.police.mvvm.view.chat.ChatScreen
import com.obtefen.police.mvvm.view.main.MainActivity
import com.obtefen.police.mvvm.view.post.PostDetailActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import org.mockito.Mockito.mock
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import server.NotificationRoutes

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h1600dp")
class NotificationFragmentTest {
    private lateinit var app: AppUnderTest
    private lateinit var notifications: NotificationRoutes

    @Before
    fun start() {
        app = AppUnderTest()
        // the dating login of this device lives in Realm (README): held like the app's store
        loadKoinModules(module { single { mock(DatingUserInfoRepository::class.java) } })
        app.signedIn { userName = "Officer Lin"; birthday = 0L; facility = "Taipei"; position = "Sergeant" }
        // The second user acts in every seeded notification, and its name appears in the expected
        // titles.
        app.server.addUser(mapOf("user_id" to "u2", "username" to "Officer Wu", "review_status" to "passed"))
        notifications = NotificationRoutes.of(app.server)
    }

    @After
    fun stop() = app.stop()

    /** The main screen's notifications page, as the bottom navigation opens it. */
    private fun notificationsPage(): Pair<MainActivity, NotificationFragment> {
        // setup() drives the activity to the resumed state, so MainFragment is attached and its
        // views exist.
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val main = activity.supportFragmentManager.fragments.filterIsInstance<MainFragment>().single()
        // Tapping the notifications tab is what adds NotificationFragment to MainFragment's
        // children; single() fails if it was not added.
        ChatScreen.click(main.requireView().findViewById<BottomNavigationView>(R.id.bottomNavigationView).findViewById(R.id.notificationTab))
        return activity to main.childFragmentManager.fragments.filterIsInstance<NotificationFragment>().single()
    }

    /**
     * Picks the list tab fragment whose arguments hold the given Type under INTENT_TYPE, then
     * returns its RecyclerView.
     */
    private fun NotificationFragment.list(type: NotificationTabFragment.Type) = childFragmentManager.fragments
        .filterIsInstance<NotificationTabFragment>().single { it.arguments?.getSerializable(NotificationTabFragment.INTENT_TYPE) == type }
        .requireView().findViewById<RecyclerView>(R.id.rvNotifications)

    @Test
    fun notificationsShowInTheirListsAndOpenTheirPostMarkedRead() {
        val newPost = notifications.add("u1", "normal", "u2", 3, "p7", "Night shift tips")
        notifications.add("u1", "interaction", "u2", 9, "p8", "Training schedule")
        val (activity, page) = notificationsPage()
        val normal = page.list(NotificationTabFragment.Type.Normal)
        val newPostTitle = app.app.getString(R.string.notification_title_new_post, "Officer Wu")
        // Rows load asynchronously, so the check waits until the normal list holds exactly one row
        // showing the new-post title.
        assertTrue(ChatScreen.until { ChatScreen.rows(normal).singleOrNull()?.contains(newPostTitle) == true })

        ChatScreen.click(page.requireView().findViewById(R.id.clInteraction))
        val interaction = page.list(NotificationTabFragment.Type.Interaction)
        // Opening the interaction list hides the normal one.
        assertFalse(normal.isShown)
        val upvotedTitle = app.app.getString(R.string.notification_title_comment_upvoted, "Officer Wu")
        assertTrue(ChatScreen.until { ChatScreen.rows(interaction).singleOrNull()?.contains(upvotedTitle) == true })

        ChatScreen.click(page.requireView().findViewById(R.id.clNormal))
        ChatScreen.click(ChatScreen.row(normal, newPostTitle).findViewById(R.id.llNotificationInfoRoot))
        val opened = app.nextStarted(activity)
        assertEquals(PostDetailActivity::class.java.name, opened?.component?.className)
        assertEquals("p7", opened?.getStringExtra("intent_post_id"))
        // The read flag is set on the server asynchronously, so it is polled as well.
        assertTrue(ChatScreen.until { notifications.isRead(newPost) })
    }

    @Test
    fun unknownNotificationTypeShowsARowThatOpensNothing() {
        // A notification whose type number the app does not know still appears as a row in the
        // normal list.
        val unknown = notifications.add("u1", "normal", "u2", 42, "x1", "Something new")
        val (activity, page) = notificationsPage()
        val normal = page.list(NotificationTabFragment.Type.Normal)
        assertTrue(ChatScreen.until { normal.childCount == 1 })
        ChatScreen.click(normal.getChildAt(0))
        assertTrue(ChatScreen.until { notifications.isRead(unknown) })
        // Waits a bounded time and expects that no activity was started.
        assertNull(app.nextStarted(activity, 1000))
    }
}
