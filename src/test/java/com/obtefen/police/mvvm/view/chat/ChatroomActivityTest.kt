/*
 * Holds ChatScreen, the helpers that read list rows and dialogs and pace clicks, along with the
 * chatroom tests that use them. Each test has u1 signed in, u2 on the server and a fresh room
 * between the two. open starts the room with its id, as the chat list does. The tests act through
 * the views, then check both the server's stored messages and the rows the list shows.
 * ChatScreen.until moves the main looper's clock by 20 ms between checks, so work the app
 * schedules ahead of time also runs.
 */
package com.obtefen.police.mvvm.view.chat

import android.content.Intent
import com.obtefen.police.tap
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.obtefen.police.AppUnderTest
import com.obtefen.police.R
import com.obtefen.police.idleUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import registration.LicencePicture
import server.ChatRoutes
import server.ProfileRoutes
import java.time.Duration

/** What a screen's list shows and how a test touches it (shared by the chat and notification tests). */
object ChatScreen {
    /** The rows of a list as the user reads them: each row's shown texts, joined. */
    fun rows(list: RecyclerView): List<String> = (0 until list.childCount).map { i ->
        texts(list.getChildAt(i)).joinToString(" | ")
    }

    /**
     * Depth-first over the shown tree: a hidden view drops its whole subtree, a TextView gives its
     * non-blank text, and any other leaf gives nothing. A row showing a name view and a message
     * view gives [name, message], which rows joins as "name | message".
     */
    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is android.view.ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** The row of the list showing [text]. */
    fun row(list: RecyclerView, text: String): View = (0 until list.childCount).map { list.getChildAt(it) }
        .singleOrNull { child -> texts(child).any { it == text } } ?: error("no row $text in ${rows(list)}")

    /** The view [id] of the dialog on screen that has it. */
    fun dialogView(activity: FragmentActivity, id: Int): View = allFragments(activity.supportFragmentManager.fragments)
        .filterIsInstance<DialogFragment>().mapNotNull { it.dialog?.takeIf { d -> d.isShowing }?.window?.decorView?.findViewById<View>(id) }
        .lastOrNull { it.isShown } ?: error("no dialog with ${activity.resources.getResourceEntryName(id)}")

    /**
     * Flattens the fragment tree parent-first, so a DialogFragment shown by a child fragment is
     * found too. dialogView takes the last shown match in this order.
     */
    private fun allFragments(fragments: List<Fragment>): List<Fragment> =
        fragments.flatMap { listOf(it) + allFragments(it.childFragmentManager.fragments) }

    /** Lets the app and the server run (the clock moving, so screens lay out) until [done] holds. */
    fun until(done: () -> Boolean) = idleUntil { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); done() }

    /**
     * ChatScreen is a single object, so this wall-clock time of the last click carries across
     * tests and screens. Its starting 0 lets the first click go at once.
     */
    private var lastClick = 0L

    /**
     * Clicks, then lets the app and the server answer. The app's click throttle drops a second click
     * within 500 ms of wall-clock time, so clicks are that far apart, as a user's are.
     */
    fun click(view: View, millis: Long = 600) {
        // The wait runs in real time, because the throttle reads the wall clock, not the looper's.
        // 550 leaves a margin over the 500 ms window.
        idleUntil { System.currentTimeMillis() - lastClick > 550 }
        tap(view)
        // The time is stamped after the tap, so the next click is measured from when this one
        // happened.
        lastClick = System.currentTimeMillis()
        // The looper clock then moves by millis, 600 by default, so the app's answer to the click
        // runs before the caller checks it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))
    }
}

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h2400dp")
class ChatroomActivityTest {
    private lateinit var app: AppUnderTest
    private lateinit var chats: ChatRoutes
    /**
     * Each test gets a new room between u1 and u2, created in start.
     */
    private lateinit var chatId: String

    @Before
    fun start() {
        app = AppUnderTest()
        app.signedIn()
        app.server.addUser(mapOf("user_id" to "u2", "username" to "Officer Wu", "review_status" to "passed"))
        chats = ChatRoutes.of(app.server)
        chatId = chats.room("u1", "u2")
    }

    @After
    fun stop() = app.stop()

    /** The chatroom as the chat list starts it. */
    private fun open(): ChatroomActivity =
        Robolectric.buildActivity(ChatroomActivity::class.java,
            Intent(app.app, ChatroomActivity::class.java).putExtra("intent_chat_id", chatId)).setup().get()

    private fun ChatroomActivity.list() = findViewById<RecyclerView>(R.id.rvChatMessages)

    /**
     * The text is set first and ivSend is clicked through ChatScreen.click, so a send is paced
     * like any other click.
     */
    private fun ChatroomActivity.send(text: String) {
        findViewById<EditText>(R.id.etComment).setText(text)
        ChatScreen.click(findViewById(R.id.ivSend))
    }

    /** Opens a message's actions (its text's bubble) and picks [action]; confirms when asked. */
    private fun ChatroomActivity.act(text: String, action: Int, confirm: Boolean = false) {
        // Clicking a message's bubble, cvTextArea, opens the action dialog; the action is then
        // clicked in it, and with confirm set, the follow-up dialog's tvPositive is clicked too.
        ChatScreen.click(ChatScreen.row(list(), text).findViewById(R.id.cvTextArea))
        ChatScreen.click(ChatScreen.dialogView(this, action))
        if (confirm) ChatScreen.click(ChatScreen.dialogView(this, R.id.tvPositive))
    }

    @Test
    fun chatroomSendsRepliesUnsendsDeletesAndReads() {
        // u2's message is on the server before the room opens, so the first load brings it in.
        chats.send(chatId, "u2", 1, "Hello Lin", null, null)
        val room = open()
        assertTrue(ChatScreen.until { ChatScreen.rows(room.list()).any { "Hello Lin" in it } })
        // opening reads what the other user sent
        assertTrue(ChatScreen.until { chats.readAt(chatId, "u1") > 0 })

        room.send("Hi Wu")
        // A sender_id of u1 shows that the message went out as the signed-in user.
        assertTrue(ChatScreen.until { chats.messages(chatId).any { it["message"] == "Hi Wu" && it["sender_id"] == "u1" } })
        assertTrue(ChatScreen.until { ChatScreen.rows(room.list()).any { "Hi Wu" in it } })

        // reply to the other user's message
        room.act("Hello Lin", R.id.llReplyMessage)
        // Choosing reply shows the room's reply bar, which has the same id as the dialog action.
        // The next send must hide it again.
        assertTrue(room.findViewById<View>(R.id.llReplyMessage).isShown)
        room.send("Replying")
        // The server's message_id for Hello Lin is what a reply must point back to.
        val hello = chats.messages(chatId).first { it["message"] == "Hello Lin" }["message_id"]
        assertTrue(ChatScreen.until { chats.messages(chatId).any { it["message"] == "Replying" && it["reply_message_id"] == hello } })
        assertTrue(ChatScreen.until { !room.findViewById<View>(R.id.llReplyMessage).isShown })
        // The reply's row shows both its own text and the quoted message.
        assertTrue(ChatScreen.until { ChatScreen.rows(room.list()).any { "Replying" in it && "Hello Lin" in it } })

        // a picture: picked, uploaded, then sent as its uploaded name
        val picture = LicencePicture(room)
        ChatScreen.click(room.findViewById(R.id.ivUploadImage))
        // pickFor comes after the upload tap, the same order the sign-up wizard uses.
        picture.pickFor(room)
        // llImageUploaded becomes visible once the picked picture is uploaded, and only then is
        // ivSend clicked.
        assertTrue(ChatScreen.until { room.findViewById<View>(R.id.llImageUploaded).isShown })
        ChatScreen.click(room.findViewById(R.id.ivSend))
        // The server holds the type as a Long, so the check compares with 2L; an Int 2 would never
        // equal it in this untyped map.
        assertTrue(ChatScreen.until { chats.messages(chatId).any { it["type"] == 2L } })

        // a sticker from the sticker panel
        ChatScreen.click(room.findViewById(R.id.ivSticker1))
        val stickers = room.findViewById<View>(R.id.chatStickerView).findViewById<RecyclerView>(R.id.rvStickers)
        assertTrue(ChatScreen.until { stickers.childCount > 0 })
        ChatScreen.click(stickers.getChildAt(0))
        // A sticker goes out as a path in medias rather than as message text.
        assertTrue(ChatScreen.until { chats.messages(chatId).any { it["medias"] == listOf("stickers/3/01.png") } })

        // unsend one, delete another
        room.act("Hi Wu", R.id.llUnsendMessage, confirm = true)
        // An unsent message stays on the server, flagged unsent, instead of being removed.
        assertTrue(ChatScreen.until { chats.messages(chatId).any { it["message"] == "Hi Wu" && it["unsent"] == true } })
        room.act("Replying", R.id.llDeleteMessage, confirm = true)
        // A deleted message also stays on the server, flagged deleted.
        assertTrue(ChatScreen.until { chats.messages(chatId).any { it["message"] == "Replying" && it["deleted"] == true } })
        val unsent = app.app.getString(R.string.chatroom_you_unsent_the_message)
        assertTrue(ChatScreen.until {
            val rows = ChatScreen.rows(room.list())
            // The child order puts the newest first: the sticker, the picture, the unsent notice
            // in place of Hi Wu, then Hello Lin. That gives four rows, with Replying gone and Hi
            // Wu's text no longer shown.
            rows.size == 4 && "Hello Lin" in rows[3] && unsent in rows[2] && rows.none { "Replying" in it || "Hi Wu" in it }
        })
    }

    @Test
    fun theOptionsBlockTheOtherUserAfterTheBlockConfirm() {
        val room = open()
        ChatScreen.click(room.findViewById(R.id.ivOptions))
        ChatScreen.click(ChatScreen.dialogView(room, R.id.llBlockUser))
        // Blocking asks for confirmation first, and the dialog's title must be the block
        // confirmation string.
        assertEquals(room.getString(R.string.confirm_block_user_title), (ChatScreen.dialogView(room, R.id.tvTitle) as TextView).text.toString())
        ChatScreen.click(ChatScreen.dialogView(room, R.id.tvPositive))
        // The server records u1 as blocking exactly u2 and nobody else.
        assertTrue(ChatScreen.until { ProfileRoutes.of(app.server).blockedBy("u1") == listOf("u2") })
    }

    @Test
    fun olderMessagesLoadPageByPageUntilTheLastPage() {
        // the first load takes three pages of 50; the last page holds what is left
        val start = System.currentTimeMillis() / 1000 - 1000
        // 0..150 is inclusive, so this is 151 messages.
        for (i in 0..150) chats.send(chatId, "u2", 1, "Report $i", null, null, start + i)
        val room = open()
        val adapter = room.list().adapter!!
        assertTrue(ChatScreen.until { chats.readAt(chatId, "u1") > 0 && ChatScreen.rows(room.list()).any { "Report 150" in it } })
        // The first load holds Report 1 to Report 150, which leaves Report 0 out; 151 - 1 = 150.
        assertEquals(150, adapter.itemCount)
        // Scrolling to the last adapter position, the oldest row loaded, is what asks for the next
        // page.
        room.list().scrollToPosition(adapter.itemCount - 1)
        // The next page holds only Report 0, which brings the count to 151.
        assertTrue(ChatScreen.until { adapter.itemCount == 151 })
        room.list().scrollToPosition(150)
        assertTrue(ChatScreen.until { ChatScreen.rows(room.list()).any { "Report 0" in it } })
        // After Report 0 is shown, the count stays at 151, so no later load adds rows once the
        // last page has come.
        assertEquals(151, adapter.itemCount)
    }
}
