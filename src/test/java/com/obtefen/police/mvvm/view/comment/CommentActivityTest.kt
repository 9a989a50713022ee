/*
 * Tests a post's comment screen against the ReplacementServer. post adds u2 and a Gossip post by
 * u2; PostPageRoutes seeds comments and reads back comments, upvotes and reports; open builds
 * CommentActivity with the post's extras. row waits until the adapter holds the expected comments
 * plus the post, scrolls to a position and waits for its CommentViewHolder, so binding fields are
 * read only after layout. Dialogs are reached through ShadowDialog.getLatestDialog, which is the
 * last dialog shown.
 */
package com.obtefen.police.mvvm.view.comment

import android.content.Intent
import com.obtefen.police.tap
import com.obtefen.police.onScreen
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import app.posts.view.posts
import app.ui.holder.CommentViewHolder
import com.obtefen.police.AppUnderTest
import com.obtefen.police.R
import com.obtefen.police.idleUntil
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import registration.LicencePicture
import server.PostPageRoutes
import server.SignUpRoutes
import java.net.URL

@RunWith(RobolectricTestRunner::class)
class CommentActivityTest {
    private lateinit var app: AppUnderTest
    /**
     * It is a getter, so it always reads the server of the AppUnderTest made for the current test
     * in start.
     */
    private val comments get() = PostPageRoutes.of(app.server)

    @Before
    fun start() { app = AppUnderTest() }

    @After
    fun stop() = app.stop()

    /** The comments of a post by u2, as a feed row's comment button opens them (Navigation.openComments). */
    private fun open(postId: String): CommentActivity {
        // The post is opened as not anonymous, in the same Gossip category that post() uses.
        val intent = Intent(app.app, CommentActivity::class.java).putExtra("intent_category", "Gossip")
            .putExtra("intent_post_id", postId).putExtra("intent_is_anonymous_post", false)
        return Robolectric.buildActivity(CommentActivity::class.java, intent).setup().get()
    }

    private fun post(): String {
        app.server.addUser(mapOf("user_id" to "u2", "username" to "Officer Kao"))
        return app.posts.addPost(mapOf("text" to "Shift swap?", "category" to "Gossip", "author_id" to "u2"))
    }

    private val CommentActivity.list get() = findViewById<RecyclerView>(R.id.rvComments)

    /** The comment row at [position] (newest first; the post is the list's last item), of [count] comments. */
    private fun CommentActivity.row(position: Int, count: Int): CommentViewHolder {
        // The adapter holds count comments plus one item for the post; two comments give 3 items.
        assertTrue(idleUntil { list.adapter!!.itemCount == count + 1 })
        lateinit var holder: CommentViewHolder
        list.scrollToPosition(position)
        // findViewHolderForAdapterPosition stays null until the scrolled-to row is laid out, so it
        // is polled. The holder is kept from the poll that finds it.
        assertTrue(idleUntil { (list.findViewHolderForAdapterPosition(position) as? CommentViewHolder)?.also { holder = it } != null })
        return holder
    }

    @Test
    fun aCommentWithAPictureIsWrittenUpvotedAndDeleted() {
        app.signedIn()
        val id = post()
        comments.addComment(id, "u2", "Ask the sergeant")
        val screen = open(id)
        // Position 0 is the newest comment; with one comment, it is the seeded one.
        assertEquals("Ask the sergeant", screen.row(0, 1).binding.tvCommentContent.text.toString())

        // one picture, uploaded first; then the text and the picture's name go with the comment
        val picture = LicencePicture(screen)
        tap(screen.findViewById<View>(R.id.ivUploadImage))
        picture.pickFor(screen)
        // The uploaded preview becomes visible once the picture is up, and only then is the text
        // sent.
        assertTrue(idleUntil { screen.findViewById<View>(R.id.llImageUploaded).visibility == View.VISIBLE })
        screen.findViewById<EditText>(R.id.etComment).setText("I can swap")
        tap(screen.findViewById<View>(R.id.ivSend))
        assertTrue(idleUntil { comments.commentsOf(id).size == 2 })
        // The server's list runs oldest first, so [1] is the comment just written, while on screen
        // it sits at position 0.
        val written = comments.commentsOf(id)[1]
        assertEquals("I can swap", written["text"])
        // The comment's media name leads back to exactly the uploaded bytes on the server.
        assertArrayEquals(picture.bytes, SignUpRoutes.file(app.server, (written["medias"] as List<*>).single() as String))
        val mine = screen.row(0, 2).binding
        assertEquals("I can swap", mine.tvCommentContent.text.toString())
        assertEquals(View.VISIBLE, mine.clImages.visibility)
        // it shows the picture from the address the server answers, which serves the uploaded bytes
        val address = (written["medias"] as List<*>).single() as String
        assertTrue(address.startsWith("${app.server.url()}/files/"))
        // The tag Glide keeps on the image view names the request's model, so this checks that the
        // image was requested from the server's address.
        assertTrue(idleUntil { mine.rvImages.getChildAt(0)?.findViewById<View>(R.id.ivImage)?.getTag(R.id.glide_custom_view_target_tag).toString().contains("[model=$address,") })
        // Fetching the address over HTTP returns the same bytes that were uploaded.
        assertArrayEquals(picture.bytes, URL(address).readBytes())
        // The upload preview is hidden again after the send.
        assertEquals(View.GONE, screen.findViewById<View>(R.id.llImageUploaded).visibility)

        // an upvote on the other's comment counts on the server
        tap(onScreen(screen.row(1, 2).binding.llUpvote))
        assertTrue(idleUntil { screen.row(1, 2).binding.tvUpvote.text.toString() == "1" })
        // The upvote is counted on the server against the seeded comment's comment_id, which is
        // [0] in the server's oldest-first list.
        assertTrue(idleUntil { comments.upvotesOf(comments.commentsOf(id)[0]["comment_id"] as String) == 1 })

        // one's own comment offers delete; confirmed, it is gone from the server and the list
        tap(onScreen(screen.row(0, 2).binding.llRoot))
        // The options dialog offers delete because the comment is the signed-in user's own.
        assertTrue(idleUntil { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.llDeleteComment)?.visibility == View.VISIBLE })
        tap(ShadowDialog.getLatestDialog().findViewById<View>(R.id.llDeleteComment))
        assertTrue(idleUntil { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.tvPositive) != null })
        tap(ShadowDialog.getLatestDialog().findViewById<View>(R.id.tvPositive))
        // Confirming leaves only the seeded comment on the server.
        assertTrue(idleUntil { comments.commentsOf(id).size == 1 })
    }

    @Test
    fun anotherUsersCommentTakesAReplyMentionAndAReport() {
        app.signedIn()
        val id = post()
        comments.addComment(id, "u2", "first")
        val reported = comments.addComment(id, "u2", "second")
        val screen = open(id)
        // Opens the options dialog of the row at position, waits until it is showing with a reply
        // action, and returns it.
        fun options(position: Int): android.app.Dialog {
            tap(onScreen(screen.row(position, 2).binding.llRoot))
            assertTrue(idleUntil { ShadowDialog.getLatestDialog()?.run { isShowing && findViewById<View>(R.id.llReplyComment) != null } == true })
            // the comment is another user's: no delete
            assertEquals(View.GONE, ShadowDialog.getLatestDialog().findViewById<View>(R.id.llDeleteComment).visibility)
            return ShadowDialog.getLatestDialog()
        }
        // a reply mentions the comment's floor (the newest of two is B2)
        tap(options(0).findViewById<View>(R.id.llReplyComment))
        // The leading space is part of the text the reply puts in the box.
        assertEquals(" B2", screen.findViewById<EditText>(R.id.etComment).text.toString())

        // The predicate never holds, so the app runs for the whole limit of 600 before the options
        // are opened again.
        idleUntil(600) { false }
        tap(options(0).findViewById<View>(R.id.llReportComment))
        assertTrue(idleUntil { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.llGarbageContent) != null })
        tap(ShadowDialog.getLatestDialog().findViewById<View>(R.id.llGarbageContent))
        assertTrue(idleUntil { comments.reports.size == 1 })
        // The report's param_id is the id that addComment returned for the reported comment.
        assertEquals(reported, comments.reports[0]["param_id"])
    }

    @Test
    fun theCommentsComeInOneLoadOfThirty() {
        app.signedIn()
        val id = post()
        repeat(35) { comments.addComment(id, "u2", "comment $it") }
        val screen = open(id)
        // row(0, 30) waits for 31 items, 30 comments plus the post. Newest first, they run from
        // comment 34 down to comment 5, so comment 34 heads the list.
        assertEquals("comment 34", screen.row(0, 30).binding.tvCommentContent.text.toString())
        // the end of the list asks for no more
        screen.row(29, 30)
        idleUntil(1000) { false }
        // After 1000 the count is still 31, so reaching the end of the list asked for nothing
        // more.
        assertEquals(31, screen.list.adapter!!.itemCount)
    }
}
