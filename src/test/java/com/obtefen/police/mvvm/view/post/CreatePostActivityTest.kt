/*
 * Robolectric tests for the new-post screen. They check publishing text with a poll and pictures,
 * the refusals for missing text and blank options, the limits on options, pictures, video length
 * and tags, and anonymous posting. Each test signs in on a fresh AppUnderTest and opens
 * CreatePostActivity with a category extra. Files are supplied through Pictures, whose pickFor
 * must follow the tap that starts the picker. Results are checked in the test server's stored
 * posts, its stored files and the toasts shown.
 */
package com.obtefen.police.mvvm.view.post

import android.content.ComponentName
import com.obtefen.police.tap
import com.obtefen.police.onScreen
import com.obtefen.police.deviceApps
import android.content.Intent
import android.content.IntentFilter
import android.provider.MediaStore
import app.feed.NewFilter
import app.feed.ThreadCategory
import app.posts.view.posts
import app.ui.holder.AddPollOptionViewHolder
import app.ui.holder.PollOptionViewHolder
import com.obtefen.police.AppUnderTest
import com.obtefen.police.idleUntil
import android.media.MediaMetadataRetriever
import com.obtefen.police.R
import org.junit.After
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import org.robolectric.shadows.util.DataSource
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import server.SignUpRoutes

@RunWith(RobolectricTestRunner::class)
class CreatePostActivityTest {
    private lateinit var app: AppUnderTest

    @Before
    fun start() {
        // A fresh app for each test, stopped in stop() so stored posts start empty.
        app = AppUnderTest()
        // the picker also takes a pick of pictures and videos together (an intent with no type)
        deviceApps(ComponentName("com.android.providers.media", "PhotoPicker") to IntentFilter(MediaStore.ACTION_PICK_IMAGES))
    }

    @After
    fun stop() = app.stop()

    /** The new-post screen as the main screen's category dialog opens it (Navigation.openCreatePost). */
    private fun open(category: ThreadCategory): CreatePostActivity {
        val intent = Intent(app.app, CreatePostActivity::class.java).putExtra("intent_category", category)
        return Robolectric.buildActivity(CreatePostActivity::class.java, intent).setup().get()
    }

    /**
     * The recycler inside the poll view holding one row per option and, after them, the add-option
     * row.
     */
    private val CreatePostActivity.pollRows get() = binding.voteOptionsView.binding.rvPollOptions

    /** Types [texts] into the poll's option rows. */
    private fun CreatePostActivity.fillPoll(vararg texts: String) = texts.forEachIndexed { i, text ->
        lateinit var row: PollOptionViewHolder
        // Waits for row i to be bound as an option row. Texts go to rows in order, so
        // fillPoll("yes", "no") puts yes in row 0 and no in row 1.
        assertTrue(idleUntil { (pollRows.findViewHolderForAdapterPosition(i) as? PollOptionViewHolder)?.also { row = it } != null })
        row.binding.etPollContent.setText(text)
    }

    private fun CreatePostActivity.addPollOption() {
        // The add row follows the options, so its adapter position equals the current option
        // count. With 2 options it sits at position 2.
        val options = binding.voteOptionsView.pollOptions.size
        lateinit var add: AddPollOptionViewHolder
        assertTrue(idleUntil { (pollRows.findViewHolderForAdapterPosition(options) as? AddPollOptionViewHolder)?.also { add = it } != null })
        // Tapped through onScreen rather than directly.
        tap(onScreen(add.binding.llRoot))
        // The predicate never holds, so this only lets the main looper run for the full 600 before
        // the next step reads the option count.
        idleUntil(600) { false }
    }

    @Test
    fun aPostWithAPollAndTwoPicturesIsPublishedAndLeadsTheFeed() {
        app.signedIn()
        // An existing post, which the new one must precede in the feed.
        app.posts.addPost(mapOf("text" to "older"))
        val screen = open(ThreadCategory.Gossip)
        screen.binding.etPostContent.setText("Overtime pay this month?")
        // Opening the poll gives the option rows filled next.
        tap(screen.binding.ivAddVoteOptions)
        screen.fillPoll("yes", "no")
        // The Pictures object is created before the tap so its files are registered when the
        // screen reads them.
        val pictures = Pictures(screen, 2)
        tap(screen.binding.ivUploadPhoto)
        pictures.pickFor(screen)
        assertEquals(2, screen.postImageAdapter.itemCount)

        tap(screen.binding.tvPublish)
        // The screen finishing is taken as the sign that publishing went through.
        assertTrue(idleUntil { screen.isFinishing })
        val post = app.posts.stored().single { it["text"] == "Overtime pay this month?" }
        assertEquals("Gossip", post["category"])
        // The option titles must keep the order they were typed.
        assertEquals(listOf("yes", "no"), ((post["votes"] as Map<*, *>)["options"] as List<*>).map { (it as Map<*, *>)["title"] })
        val medias = post["medias"] as List<*>
        assertEquals(2, medias.size)
        // The stored media names pair with the picked files in order. Each name's server file must
        // hold exactly the bytes that Pictures wrote.
        medias.zip(pictures.bytes).forEach { (name, bytes) -> assertArrayEquals(bytes, SignUpRoutes.file(app.server, name as String)) }

        // the feed reads the new post first
        val feed = Robolectric.buildActivity(PostsPagingActivity::class.java,
            Intent(app.app, PostsPagingActivity::class.java).putExtra("intent_post_type", NewFilter)).setup().get().postsFragment
        // Waits until the feed lists the new post first and the older one second.
        assertTrue(idleUntil { feed.postPagingAdapter.snapshot().items.map { it.text } == listOf("Overtime pay this month?", "older") })
    }

    @Test
    fun publishIsRefusedWithoutTextOrWithAnEmptyPollOption() {
        app.signedIn()
        val screen = open(ThreadCategory.Gossip)
        tap(screen.binding.tvPublish)
        // Publishing with no text at all is refused with a toast.
        assertEquals("Error no content", ShadowToast.getTextOfLatestToast())
        screen.binding.etPostContent.setText("Which one?")
        tap(screen.binding.ivAddVoteOptions)
        // Only the first of the two option rows is filled, leaving one blank.
        screen.fillPoll("yes")
        idleUntil(600) { false }
        tap(screen.binding.tvPublish)
        assertEquals("Error not complete poll options", ShadowToast.getTextOfLatestToast())
        // Waits a while after the refusal to show that no post reaches the server later.
        idleUntil(500) { false }
        assertTrue(app.posts.stored().isEmpty())
    }

    @Test
    fun aPollTakesTwoToSixOptionsAndAPostAtMostSixPictures() {
        app.signedIn()
        val screen = open(ThreadCategory.Gossip)
        tap(screen.binding.ivAddVoteOptions)
        // A poll starts with two options.
        assertEquals(2, screen.binding.voteOptionsView.pollOptions.size)
        // Four adds take it from 2 to 6 options.
        repeat(4) { screen.addPollOption() }
        assertEquals(6, screen.binding.voteOptionsView.pollOptions.size)
        // A fifth add is refused: the count stays at 6 and a toast explains why.
        screen.addPollOption()
        assertEquals(6, screen.binding.voteOptionsView.pollOptions.size)
        assertEquals("Vote options limitation", ShadowToast.getTextOfLatestToast())

        val pictures = Pictures(screen, 7)
        tap(screen.binding.ivUploadPhoto)
        // Seven files are offered; the first six are kept and the rest refused with a toast.
        pictures.pickFor(screen)
        assertEquals(6, screen.postImageAdapter.itemCount)
        assertEquals("Up to 6 images", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aVideoIsTakenOnlyFromThreeToTwentySeconds() {
        app.signedIn()
        val screen = open(ThreadCategory.Gossip)
        val videos = Pictures(screen, 3, "mp4")
        // Durations in milliseconds: 2999 is just under the lower bound, 3000 is accepted at it,
        // and 20001 is just over 20 seconds. Only the second video should remain.
        videos.uris.zip(listOf("2999", "3000", "20001")).forEach { (uri, millis) ->
            ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(screen, uri), MediaMetadataRetriever.METADATA_KEY_DURATION, millis)
        }
        tap(screen.binding.ivUploadPhoto)
        videos.pickFor(screen)
        // Only the 3000 ms video is kept.
        assertEquals(listOf(videos.uris[1]), screen.postImageAdapter.imageUris)
        assertEquals(screen.getString(R.string.create_post_video_duration_limitation), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun upToThreeTagsAreChosenAndSentWithAnAnonymousPost() {
        app.signedIn()
        // The Vent category, which the stored post must carry.
        val screen = open(ThreadCategory.Vent)
        tap(screen.binding.flFacilityTags)
        // The tags dialog is the screen's own instance, so its state can be read after it shows.
        val tags = screen.choosePostFacilityTagsDialog
        assertTrue(idleUntil { tags.isAdded && tags.dialog?.isShowing == true })
        tap(tags.binding.cvDepartment)
        val list = tags.binding.ervDepartment
        // The department list must be open with its four entries before they are tapped.
        assertTrue(idleUntil { list.visibility == android.view.View.VISIBLE && list.adapter?.itemCount == 4 })
        (0 until 4).forEach { position ->
            lateinit var row: androidx.recyclerview.widget.RecyclerView.ViewHolder
            assertTrue(idleUntil { list.findViewHolderForAdapterPosition(position)?.also { row = it } != null })
            tap(row.itemView.findViewById<android.view.View>(com.obtefen.police.R.id.llRoot))
            // Lets each selection settle before the next tap.
            idleUntil(600) { false }
        }
        // a fourth tag is not taken
        assertEquals(listOf("行政警察", "刑事警察", "交通警察"), screen.viewModel.orderedEntries.filterValues { it }.keys.toList())
        // Dismissing the dialog makes the screen show the chosen tags as three chips.
        tags.dismiss()
        assertTrue(idleUntil { screen.binding.flexboxLayoutFacilityTags.childCount == 3 })

        // the avatar makes the post anonymous
        tap(screen.binding.ivUserAvatar)
        screen.binding.etPostContent.setText("Let it out")
        tap(screen.binding.tvPublish)
        assertTrue(idleUntil { app.posts.stored().any { it["text"] == "Let it out" } })
        // single() also shows that exactly one post was stored.
        val post = app.posts.stored().single()
        assertEquals(listOf("行政警察", "刑事警察", "交通警察"), post["facility_tag"])
        assertEquals("Vent", post["category"])
        // The avatar tap above turned the post anonymous.
        assertEquals(true, post["is_anonymous"])
    }
}
