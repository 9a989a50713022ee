package com.obtefen.police.notification

import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.workDataOf
import app.event.GeneralFlowBus
import com.google.firebase.messaging.RemoteMessage
import com.obtefen.police.AppUnderTest
import com.obtefen.police.R
import com.obtefen.police.mvvm.view.chat.ChatScreen
import com.obtefen.police.mvvm.view.chat.ChatroomActivity
import com.obtefen.police.mvvm.view.landing.LandingActivity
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
import org.robolectric.shadows.ShadowToast
import server.ChatRoutes
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h2400dp")
class FcmServiceTest {
    private lateinit var app: AppUnderTest

    @Before
    fun start() {
        app = AppUnderTest()
        app.signedIn()
        app.server.addUser(mapOf("user_id" to "u2", "username" to "Officer Wu", "review_status" to "passed"))
    }

    @After
    fun stop() = app.stop()

    /** A push as the device hands it to the app's messaging service. */
    private fun push(vararg data: Pair<String, String>) =
        Robolectric.buildService(FcmService::class.java).create().get()
            .onMessageReceived(RemoteMessage.Builder("app").setData(mapOf(*data)).build())

    @Test
    fun newMessagePushReloadsTheOpenChatroom() {
        val chats = ChatRoutes.of(app.server)
        val chatId = chats.room("u1", "u2")
        chats.send(chatId, "u1", 1, "Anyone there?", null, null)
        val room = Robolectric.buildActivity(ChatroomActivity::class.java,
            Intent(app.app, ChatroomActivity::class.java).putExtra("intent_chat_id", chatId)).setup().get()
        val list = room.findViewById<RecyclerView>(R.id.rvChatMessages)
        assertTrue(ChatScreen.until { ChatScreen.rows(list).size == 1 })

        // the other user answers; their push tells the open chatroom
        chats.send(chatId, "u2", 1, "On my way", null, null)
        val readBefore = chats.readAt(chatId, "u1")
        push("event" to "new_message", "chat_id" to chatId,
            "gcm.notification.body_loc_key" to "new_message", "gcm.notification.body_loc_args" to """["Officer Wu"]""")
        assertTrue(ChatScreen.until { ChatScreen.rows(list).any { "On my way" in it } })
        assertTrue(chats.readAt(chatId, "u1") >= readBefore)
    }

    @Test
    fun reviewResultPushOpensLanding() {
        push("event" to "pass_user", "user_id" to "u1")
        var started: Intent? = null
        assertTrue(ChatScreen.until { shadowOf(app.app).nextStartedActivity?.also { started = it } != null })
        assertEquals(LandingActivity::class.java.name, started?.component?.className)
        assertEquals("pass_user", started?.getStringExtra("event"))
    }

    @Test
    fun otherPushesShowTheirBodyEvenWithAMalformedPayload() {
        val bus = CoroutineScope(Dispatchers.Unconfined)
        val published = AtomicInteger()
        bus.launch { GeneralFlowBus.events.collect { published.incrementAndGet() } }
        push("gcm.notification.body" to "Duty roster updated")
        assertTrue(ChatScreen.until { ShadowToast.getTextOfLatestToast() == "Duty roster updated" })
        // a payload that is no JSON is read as none: the body still shows
        WorkManager.getInstance(app.app).enqueue(OneTimeWorkRequest.Builder(FcmNotificationWorker::class.java)
            .setInputData(workDataOf("key_body" to "Shift swap approved", "key_data_payload_json" to "{not json")).build())
        assertTrue(ChatScreen.until { ShadowToast.getTextOfLatestToast() == "Shift swap approved" })
        // Each body also goes out on the app's event bus to the screens earlier tests left open, which take it on the
        // main thread; work left there is dropped when the test ends, and an event a screen never took holds the bus
        // for good (the next test's chat push never gets through). So the test waits until both are out and one more
        // event sent after them has been taken by every screen.
        assertTrue(ChatScreen.until { published.get() == 2 })
        val last = bus.launch { GeneralFlowBus.events.emit(Unit) }
        assertTrue(ChatScreen.until { last.isCompleted })
        bus.cancel()
    }

    @Test
    fun newTokenIsSentToTheServer() {
        Robolectric.buildService(FcmService::class.java).create().get().onNewToken("push-token-1")
        assertTrue(ChatScreen.until { app.server.userById("u1")["push_token"] == "push-token-1" })
    }
}
