/*
 * Exercises the dating chatroom against DatingChatRoutes: sending texts, pictures and stickers,
 * replies, unsend and delete, paging back through older messages, how rows show unsent and deleted
 * messages, and opening the room from a push through LandingActivity. datingSignedIn creates a
 * dating user on the server, stores its token in DatingRepository and fetches its profile with the
 * API's getMe call using that token. rows and rowsWith are shared with the chat list test. Each
 * setup loads a mock DatingUserInfoRepository into Koin, adds d2, signs d1 in and matches them,
 * leaving chatId for open(). rowOf scrolls to a message found in the paging snapshot and waits for
 * its row; action() taps a row, then a button of the actions dialog.
 */
package com.obtefen.desla.mvvm.view.chat

import com.obtefen.police.tap
import android.content.ComponentName
import com.obtefen.police.deviceApps
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import apiresult.unwrap
import app.dating.DatingRepository
import app.dating.filter.DatingMessageActionsDialog
import com.obtefen.desla.constants.DeslaConstants
import com.obtefen.desla.mvvm.model.api.DatingApiProvider
import com.obtefen.desla.mvvm.model.data.DatingMessageInfo
import com.obtefen.desla.mvvm.model.data.realm.DatingUserInfoRepository
import com.obtefen.police.AppUnderTest
import com.obtefen.police.R
import com.obtefen.police.mvvm.view.landing.LandingActivity
import com.obtefen.police.idleUntil
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import org.koin.java.KoinJavaComponent.get
import org.mockito.Mockito.mock
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import android.os.Looper
import java.time.Duration
import registration.LicencePicture
import server.DatingChatRoutes

/** Signs the dating user in on this device as the dating login leaves it: the token and the profile from "me". */
fun AppUnderTest.datingSignedIn(userId: String, name: String): String {
    val token = server.addDatingUser(mapOf("user_id" to userId, "name" to name))
    val repository = get<DatingRepository>(DatingRepository::class.java)
    repository.lastUserId = token
    // getMe suspends, so it runs in runBlocking; the raw token goes in the Authorization header
    // and the parsed answer becomes the repository's profile.
    repository.profile = runBlocking {
        get<DatingApiProvider>(DatingApiProvider::class.java).datingApi
            .getMe(get<DeslaConstants>(DeslaConstants::class.java).FOOTER_TEXT, mapOf("Authorization" to token)).unwrap()
    }
    return token
}

/** The rows of a list whose text view [id] shows [text], after the next frame lays the list out. */
fun RecyclerView.rowsWith(id: Int, text: String): List<View> = rows().filter { it.findViewById<TextView>(id)?.let { v -> v.isShown && v.text.toString() == text } == true }

/**
 * Idling 20 ms lets pending layout run first; only attached children are returned, so rows
 * scrolled out of sight are missing.
 */
fun RecyclerView.rows(): List<View> {
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
    return (0 until childCount).map { getChildAt(it) }
}

@RunWith(RobolectricTestRunner::class)
class DatingChatroomActivityTest {
    private lateinit var app: AppUnderTest
    private lateinit var chats: DatingChatRoutes
    /**
     * Set in start; the push test points it at another chat.
     */
    private lateinit var chatId: String

    @Before
    fun start() {
        app = AppUnderTest()
        // the dating login of this device lives in Realm (README): held like the app's store
        loadKoinModules(module { single { mock(DatingUserInfoRepository::class.java) } })
        chats = DatingChatRoutes.of(app.server)
        app.server.addDatingUser(mapOf("user_id" to "d2", "name" to "Mei"))
        app.datingSignedIn("d1", "Lin")
        chatId = chats.match("d1", "d2")
    }

    @After
    fun stop() = app.stop()

    /** The chatroom as the chat list, the match sheet and a push open it. */
    private fun open() = Robolectric.buildActivity(DatingChatroomActivity::class.java,
        Intent(app.app, DatingChatroomActivity::class.java).putExtra("intent_dating_chat_id", chatId)).setup()

    private val DatingChatroomActivity.messages get() = findViewById<RecyclerView>(R.id.rvChatMessages)

    /** The row of the first message that [shows], scrolled to as the user would. */
    private fun DatingChatroomActivity.rowOf(shows: (DatingMessageInfo) -> Boolean): View? {
        // The index comes from the paging snapshot, so loaded messages not yet laid out are found
        // too; null placeholders are skipped.
        val index = chatMessagePagingAdapter.snapshot().indexOfFirst { it != null && shows(it) }
        if (index < 0) return null
        var row: View? = null
        // Scrolling repeats on every poll, since the list may not reach the index at once; after 2
        // s without a row the result stays null.
        idleUntil(2000) {
            messages.scrollToPosition(index)
            row = messages.rows().firstOrNull { messages.getChildAdapterPosition(it) == index }
            row != null
        }
        return row
    }

    private fun DatingChatroomActivity.row(text: String): View? =
        rowOf { it.message == text }?.takeIf { it.findViewById<TextView>(R.id.tvMessageContent).isShown }

    private fun DatingChatroomActivity.send(text: String) {
        findViewById<EditText>(R.id.etComment).setText(text)
        tap(findViewById(R.id.ivSend))
    }

    /** Taps the message row, then the action [id] of the message actions dialog. */
    private fun DatingChatroomActivity.action(row: View, id: Int) {
        // A picture message has no visible text bubble, so its image area is tapped instead.
        tap(row.findViewById<View>(R.id.cvTextArea).takeIf { it.isVisible } ?: row.findViewById(R.id.cvImageArea))
        lateinit var dialog: DialogFragment
        assertTrue(idleUntil {
            supportFragmentManager.fragments.filterIsInstance<DatingMessageActionsDialog>().firstOrNull()
                ?.takeIf { it.dialog?.isShowing == true }?.also { dialog = it } != null
        })
        tap(dialog.dialog!!.findViewById(id))
        // Lets the chosen action reach the server and the list update; the result is ignored.
        idleUntil(600) { false }
    }

    @Test
    fun matchedUsersTalkInTheChatroom() {
        // An app that opens https links is installed, so the pack's shop link resolves to an
        // activity.
        deviceApps(ComponentName("com.android.chrome", "Main") to IntentFilter(Intent.ACTION_VIEW).apply { addDataScheme("https") })
        // Pack "1" has the path prefix "stickers/cats/", so its first sticker is sent as
        // "stickers/cats/01.png".
        chats.addSticker("1", "Cats", "stickers/cats/", "https://cdn.example/stickers/cats/", 40, "https://line.example/cats")
        // send returns the message id, later matched against the reply's replyId.
        val hi = chats.send(chatId, "d2", "Hi Lin")
        val screen = open()
        val room = screen.get()
        assertTrue(idleUntil { room.row("Hi Lin") != null })
        assertEquals("Mei", room.findViewById<TextView>(R.id.tvUserName).text.toString())

        // a text
        room.send("Hello Mei")
        assertTrue(idleUntil { room.row("Hello Mei") != null })
        // a picture, uploaded first
        val picture = LicencePicture(room)
        tap(room.findViewById(R.id.ivUploadImage))
        picture.pickFor(room)
        assertTrue(room.findViewById<View>(R.id.llImageUploaded).isVisible)
        tap(room.findViewById(R.id.ivSend))
        assertTrue(idleUntil { chats.messages(chatId).any { it.type == 2 && it.medias?.size == 1 } })
        // Nothing has been sent since, so the last server message is the picture.
        val sentPicture = chats.messages(chatId).last()
        // a sticker from the first pack
        tap(room.findViewById(R.id.ivSticker1))
        val stickers = room.findViewById<RecyclerView>(R.id.rvStickers)
        assertTrue(idleUntil { stickers.childCount > 0 })
        tap(stickers.getChildAt(0).findViewById(R.id.clRoot))
        assertTrue(idleUntil { chats.messages(chatId).last().medias == listOf("stickers/cats/01.png") })
        // Four messages now: the received greeting, the text, the picture and the sticker.
        assertTrue(idleUntil { room.chatMessagePagingAdapter.snapshot().size == 4 })
        // the pack's LINE shop link opens in the browser
        tap(room.findViewById(R.id.flLineLink))
        assertEquals(Uri.parse("https://line.example/cats"), app.nextStarted(room)?.data)

        // a reply to Mei's message
        room.action(room.row("Hi Lin")!!, R.id.llReplyMessage)
        assertEquals("Hi Lin", room.findViewById<View>(R.id.llCommentSection).findViewById<TextView>(R.id.tvReplyMessageContent).text.toString())
        room.send("Nice to meet you")
        assertTrue(idleUntil { room.row("Nice to meet you") != null })
        assertEquals(hi, chats.messages(chatId).last().replyId)
        // The reply bar closes once the reply is sent.
        assertFalse(room.findViewById<View>(R.id.llReplyMessage).isVisible)

        // unsend the text: gone for both; delete the picture: gone for Lin only
        val hello = chats.messages(chatId).first { it.text == "Hello Mei" }
        room.action(room.row("Hello Mei")!!, R.id.llUnsendMessage)
        assertTrue(idleUntil { hello.unsent && room.row("Hello Mei") == null })
        // The picture has no text, so its row is found by message id.
        room.action(room.rowOf { it.messageId == sentPicture.id }!!, R.id.llDeleteMessage)
        assertTrue(idleUntil { "d1" in sentPicture.deletedFor && room.chatMessagePagingAdapter.snapshot().none { it?.messageId == sentPicture.id } })
        // Deleting hides the picture for d1 only and does not unsend it; the unsent text stays in
        // the list with its flag.
        assertFalse(sentPicture.unsent)
        assertTrue(room.chatMessagePagingAdapter.snapshot().single { it?.messageId == hello.id }!!.unsent)

        // Mei writes and reads: back in the room, her message and the read mark show
        chats.send(chatId, "d2", "See you Friday")
        // Pausing and resuming the room makes it load d2's new message and read mark.
        chats.read(chatId, "d2")
        screen.pause().resume()
        assertTrue(idleUntil { room.row("See you Friday") != null })
        assertTrue(idleUntil { room.row("Nice to meet you")!!.findViewById<View>(R.id.tvReadMessage).isVisible })
        // opening the room read Mei's messages
        assertTrue(chats.chat(chatId).readAt.containsKey("d1"))
    }

    @Test
    fun olderMessagesLoadPageByPageUntilTheFirst() {
        // 160 messages, from "Message 0" the oldest to "Message 159" the newest.
        repeat(160) { chats.send(chatId, "d2", "Message $it") }
        val room = open().get()
        assertTrue(idleUntil { room.row("Message 159") != null })
        // scrolling back to the oldest loaded message asks for the next page, until an empty one
        assertTrue(idleUntil { room.rowOf { it.message == room.chatMessagePagingAdapter.snapshot().last()?.message }; room.chatMessagePagingAdapter.itemCount == 160 })
        assertTrue(room.row("Message 0") != null)
        // An idle second with no growth shows loading stopped at the empty page.
        idleUntil(1000) { false }
        assertEquals(160, room.chatMessagePagingAdapter.itemCount)
    }

    @Test
    fun rowsShowOnlyWhatTheirMessageHasAndTheOtherUserSeesAnUnsentMessageAsUnsentAndADeletedOneStill() {
        val unsent = chats.send(chatId, "d2", "Wrong chat, sorry")
        val deleted = chats.send(chatId, "d2", "Old photo")
        chats.send(chatId, "d1", "On my way")
        // Mei unsent one and deleted the other on her side
        chats.messages(chatId).single { it.id == unsent }.unsent = true
        // d2 deleted only for itself, so d1 still sees the message.
        chats.messages(chatId).single { it.id == deleted }.deletedFor += "d2"
        val room = open().get()
        assertTrue(idleUntil { room.row("Old photo") != null })
        // The unsent message's text is hidden, so row() gives null for it.
        assertEquals(null, room.row("Wrong chat, sorry"))
        // a received and a sent text show no unsent notice, reply line or picture count
        for (row in listOf(room.row("Old photo")!!, room.row("On my way")!!))
            for (id in listOf(R.id.tvUnsendMessage, R.id.tvReplyMessageUserInfo, R.id.tvReplyMessageContent, R.id.tvImageCount))
                assertFalse(row.findViewById<View>(id).isShown)
        // the unsent one shows only its notice
        val unsentRow = room.rowOf { it.messageId == unsent }!!
        assertTrue(unsentRow.findViewById<View>(R.id.tvUnsendMessage).isShown)
        assertFalse(unsentRow.findViewById<View>(R.id.tvMessageTime).isShown)
        // The notice names the sender by display name.
        assertEquals("Mei unsent a message", unsentRow.findViewById<TextView>(R.id.tvUnsendMessage).text.toString())
    }

    @Test
    fun aDatingMessagePushOpensTheChatroomThroughLanding() {
        // the account of this device (u1) with its dating profile: Landing signs it in on the dating side again
        app.storedUser("passed")
        // Signs u1 in on the dating side in place of d1, and a new chat with d2 is matched for it.
        app.datingSignedIn("u1", "Lin")
        chatId = chats.match("u1", "d2")
        chats.send(chatId, "d2", "Are you free tonight?")
        // The extras carry what a dating message push does: the event name and the chat id.
        val landing = Intent(app.app, LandingActivity::class.java)
            .putExtra("event", "desla_new_message").putExtra("desla_chat_id", chatId)
        val intent = app.nextStarted(Robolectric.buildActivity(LandingActivity::class.java, landing).setup().get())!!
        assertEquals(DatingChatroomActivity::class.java.name, intent.component?.className)
        // The room is built from Landing's own intent, so it opens the pushed chat.
        val room = Robolectric.buildActivity(DatingChatroomActivity::class.java, intent).setup().get()
        assertTrue(idleUntil { room.row("Are you free tonight?") != null })
    }
}
