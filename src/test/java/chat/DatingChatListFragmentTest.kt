/*
 * Checks the chat list of the dating main screen against DatingChatRoutes: a matched chat appears
 * with its unread and online badges and opens the chatroom. It reloads when new-message and read
 * events are published on DeslaFlowBus, and a long press plus a confirm dialog deletes it; with no
 * chats the empty state shows. Setup puts a mock DatingUserInfoRepository into Koin, adds d2 to
 * the server, signs d1 in with datingSignedIn and grants location. chatRow finds a row by its
 * message text through rowsWith, which idles the looper first, so each lookup reads the current
 * layout.
 */
package chat

import android.Manifest
import android.view.View
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import dialog.ConfirmBlockUserDialog
import com.obtefen.desla.mvvm.model.data.realm.DatingUserInfoRepository
import com.obtefen.desla.mvvm.view.chat.DatingChatroomActivity
import com.obtefen.desla.mvvm.view.chat.datingSignedIn
import com.obtefen.desla.mvvm.view.chat.rows
import com.obtefen.desla.mvvm.view.chat.rowsWith
import com.obtefen.desla.mvvm.view.main.DatingMainActivity
import com.obtefen.police.AppUnderTest
import com.obtefen.police.R
import com.obtefen.police.tap
import com.obtefen.police.onScreen
import com.obtefen.police.idleUntil
import desla.DeslaChatReadEvent
import desla.DeslaNewMessageEvent
import event.DeslaFlowBus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import org.mockito.Mockito.mock
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.DatingChatRoutes

@RunWith(RobolectricTestRunner::class)
class DatingChatListFragmentTest {
    private lateinit var app: AppUnderTest
    /**
     * Routes of this test's server, used both to seed chats and to read back what the app did to
     * them.
     */
    private lateinit var chats: DatingChatRoutes

    @Before
    fun start() {
        app = AppUnderTest()
        // the dating login of this device lives in Realm (README): held like the app's store
        loadKoinModules(module { single { mock(DatingUserInfoRepository::class.java) } })
        chats = DatingChatRoutes.of(app.server)
        // d2 must exist on the server before match links d1 to it.
        app.server.addDatingUser(mapOf("user_id" to "d2", "name" to "Mei"))
        app.datingSignedIn("d1", "Lin")
        // the user let the dating side use the location before
        shadowOf(app.app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
    }

    @After
    fun stop() = app.stop()

    /** The dating main screen, which hosts the chat list. */
    private fun open() = Robolectric.buildActivity(DatingMainActivity::class.java).setup().get()

    /**
     * requireView fails fast if the chat list fragment has no view yet.
     */
    private fun DatingMainActivity.list() = datingChatListFragment.requireView()

    /**
     * Null while no shown row carries that text, which the tests poll on.
     */
    private fun DatingMainActivity.chatRow(text: String): View? =
        list().findViewById<RecyclerView>(R.id.rvMessages).rowsWith(R.id.tvContent, text).firstOrNull()

    @Test
    fun aMatchedChatIsListedAndOpensTheChatroom() {
        // match returns the id of the new chat, which the chatroom intent must carry.
        val chatId = chats.match("d1", "d2")
        // Sent by d2, so the message counts as unread for d1.
        chats.send(chatId, "d2", "Hi Lin")
        val main = open()
        assertTrue(idleUntil { main.chatRow("Hi Lin") != null })
        val row = main.chatRow("Hi Lin")!!
        assertEquals("Mei", row.findViewById<TextView>(R.id.tvUserName).text.toString())
        // Mei's message is unread; she was online today
        assertTrue(row.findViewById<View>(R.id.vBadge).isVisible)
        assertTrue(row.findViewById<View>(R.id.ivOnlineBadge).isVisible)
        assertFalse(main.list().findViewById<View>(R.id.llEmpty).isVisible)

        // llRoot is the row's clickable root; onScreen brings it into sight first.
        tap(onScreen(row.findViewById(R.id.llRoot)))
        val intent = app.nextStarted(main)!!
        assertEquals(DatingChatroomActivity::class.java.name, intent.component?.className)
        assertEquals(chatId, intent.getStringExtra("intent_dating_chat_id"))

        // a new message and a read mark arrive on the dating bus: the list reloads
        chats.send(chatId, "d2", "Are you there?")
        // The server change is announced on the bus, and that event is what makes the list reload.
        DeslaFlowBus.publish(DeslaNewMessageEvent(chatId, "Mei"))
        assertTrue(idleUntil { main.chatRow("Are you there?") != null })
        // d1 reads the chat, so the row's badge must hide once the read event arrives.
        chats.read(chatId, "d1")
        DeslaFlowBus.publish(DeslaChatReadEvent(chatId, "Mei"))
        assertTrue(idleUntil { main.chatRow("Are you there?")?.findViewById<View>(R.id.vBadge)?.isVisible == false })

        // a long press asks to delete the chat; confirmed, the server ends it and the list empties
        main.chatRow("Are you there?")!!.findViewById<View>(R.id.llRoot).performLongClick()
        lateinit var confirm: DialogFragment
        // The confirm dialog lives in the fragment's child fragment manager; only one that is
        // showing is taken.
        assertTrue(idleUntil { main.datingChatListFragment.childFragmentManager.fragments.filterIsInstance<ConfirmBlockUserDialog>()
            .firstOrNull { it.dialog?.isShowing == true }?.also { confirm = it } != null })
        tap(confirm.dialog!!.findViewById(R.id.tvPositive))
        // Both must hold: the server marked the chat deleted and the list fell back to its empty
        // view.
        assertTrue(idleUntil { chats.chat(chatId).deleted && main.list().findViewById<View>(R.id.llEmpty).isVisible })
    }

    @Test
    fun withNoChatTheListShowsItsEmptyState() {
        val main = open()
        assertTrue(idleUntil { main.list().findViewById<View>(R.id.llEmpty).isVisible })
        // rows() idles first, so the count of 0 reflects the laid-out list.
        assertEquals(0, main.list().findViewById<RecyclerView>(R.id.rvMessages).rows().size)
    }
}
