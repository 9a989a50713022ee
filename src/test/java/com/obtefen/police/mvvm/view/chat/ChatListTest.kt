/*
 * Tests MainActivity's chat tab against the ReplacementServer. The signed-in user is u1, u2 is
 * added as a passed account, and ChatRoutes seeds rooms and messages and reports deletions back.
 * chatTab builds MainActivity, clicks the bottom navigation's chat item and returns the view of
 * ChatListFragment. Every interaction goes through ChatScreen's paced clicks and polling waits,
 * and the tall screen qualifier gives the list room to lay out its rows.
 */
package com.obtefen.police.mvvm.view.chat

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.main.MainFragment
import chatlist.ChatListFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.obtefen.desla.mvvm.model.data.realm.DatingUserInfoRepository
import com.obtefen.police.AppUnderTest
import com.obtefen.police.R
import com.obtefen.police.mvvm.view.main.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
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
import server.ChatRoutes

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h1600dp")
class ChatListTest {
    private lateinit var app: AppUnderTest
    private lateinit var chats: ChatRoutes

    @Before
    fun start() {
        app = AppUnderTest()
        // the dating login of this device lives in Realm (README): held like the app's store
        loadKoinModules(module { single { mock(DatingUserInfoRepository::class.java) } })
        app.signedIn { userName = "Officer Lin"; birthday = 0L; facility = "Taipei"; position = "Sergeant" }
        app.server.addUser(mapOf("user_id" to "u2", "username" to "Officer Wu", "review_status" to "passed"))
        chats = ChatRoutes.of(app.server)
    }

    @After
    fun stop() = app.stop()

    /** The main screen's chat tab, as the bottom navigation opens it. */
    private fun chatTab(): Pair<MainActivity, View> {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // single() fails the test unless exactly one MainFragment is attached.
        val main = activity.supportFragmentManager.fragments.filterIsInstance<MainFragment>().single()
        // ChatScreen.click is used here rather than a bare tap, so the click is spaced from
        // earlier ones and the looper runs after it.
        ChatScreen.click(main.requireView().findViewById<BottomNavigationView>(R.id.bottomNavigationView).findViewById(R.id.chatListTab))
        // ChatListFragment is a child of MainFragment, so it is looked up in MainFragment's child
        // fragment manager.
        return activity to main.childFragmentManager.fragments.filterIsInstance<ChatListFragment>().single().requireView()
    }

    @Test
    fun chatListShowsTheLastMessageOpensAChatAndDeletesIt() {
        val chatId = chats.room("u1", "u2")
        chats.send(chatId, "u2", 1, "Are you on shift?", null, null)
        chats.send(chatId, "u2", 1, "Call me", null, null)
        val (activity, tab) = chatTab()
        val list = tab.findViewById<RecyclerView>(R.id.rvMessage)
        // The one row must show u2's name, the later of the two messages and a "2", one for each
        // message u2 sent.
        assertTrue(ChatScreen.until { ChatScreen.rows(list).singleOrNull()?.let { "Officer Wu" in it && "Call me" in it && "2" in it } == true })

        ChatScreen.click(ChatScreen.row(list, "Officer Wu").findViewById(R.id.llRoot))
        val opened = app.nextStarted(activity)
        // Clicking the row starts ChatroomActivity with the room's id as intent_chat_id.
        assertEquals(ChatroomActivity::class.java.name, opened?.component?.className)
        assertEquals(chatId, opened?.getStringExtra("intent_chat_id"))

        // a long press asks, then deletes the chat
        ChatScreen.row(list, "Officer Wu").findViewById<View>(R.id.llRoot).performLongClick()
        // dialogView throws until the confirmation dialog is showing, so the wait polls it through
        // runCatching.
        assertTrue(ChatScreen.until { runCatching { ChatScreen.dialogView(activity, R.id.tvPositive) }.isSuccess })
        ChatScreen.click(ChatScreen.dialogView(activity, R.id.tvPositive))
        // The deletion is checked on the server, recorded against u1, before the screen is
        // checked.
        assertTrue(ChatScreen.until { chats.deletedBy(chatId, "u1") })
        // With its only chat gone, the tab shows llEmpty and hides the list.
        assertTrue(ChatScreen.until { tab.findViewById<View>(R.id.llEmpty).isShown && !list.isShown })
    }

    @Test
    fun emptyChatListShowsTheEmptyView() {
        val (_, tab) = chatTab()
        assertTrue(ChatScreen.until { tab.findViewById<View>(R.id.llEmpty).isShown })
        // With no chats, the adapter holds no items at all.
        assertEquals(0, tab.findViewById<RecyclerView>(R.id.rvMessage).adapter!!.itemCount)
    }
}
