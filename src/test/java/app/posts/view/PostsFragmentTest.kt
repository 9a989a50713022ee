/*
 * Drives the posts list fragment through its main behaviours under Robolectric: paging, the empty
 * state, poll votes, upvote bursts, shares, saves, row navigation, video playback, edit options,
 * swipe refresh, blocked posts and folded long text. The fragment is hosted by PostsPagingActivity
 * and fed by the test server. Each test signs in, seeds posts through app.posts, then calls
 * open(), which waits until the adapter holds the expected number of rows. row() polls until a
 * bound PostInfoViewHolder exists at a position. reread() forces a refresh and waits for a new
 * object at that position, so checks read the server's answer rather than the cached item. The
 * app's database is a Mockito mock, so tests stub its reads and verify its writes.
 */
package app.posts.view

import com.obtefen.police.idleUntil
import com.obtefen.police.tap
import com.obtefen.police.onScreen
import android.content.Intent
import android.os.Looper
import android.view.View
import app.feed.FeedFilter
import app.feed.FacilityFilter
import app.feed.NewFilter
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.ui.holder.ImageSliderViewHolder
import org.robolectric.shadows.ShadowDialog
import app.ui.holder.PostInfoViewHolder
import app.ui.holder.VoteOptionViewHolder
import com.obtefen.police.AppUnderTest
import com.obtefen.police.mvvm.model.data.post.PostInfo
import com.obtefen.police.mvvm.view.post.PostsPagingActivity
import com.obtefen.police.mvvm.model.data.realm.PostExtraInfo
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.mockito.Mockito.`when`
import org.mockito.Mockito.times
import org.mockito.Mockito.verify
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class PostsFragmentTest {
    /**
     * A fresh AppUnderTest per test, built in start and stopped in stop, so no seeded posts or
     * stubs carry from one test to the next.
     */
    private lateinit var app: AppUnderTest

    @Before
    fun start() { app = AppUnderTest() }

    @After
    fun stop() = app.stop()

    /** The posts of a filter, as PostsPagingActivity hosts them, once the first page shows. */
    private fun open(filter: FeedFilter, rows: Int): PostsFragment {
        // The filter travels in the "intent_post_type" extra, the same key a tapped facility tag
        // fills with a FacilityFilter, as the row test checks.
        val intent = Intent(app.app, PostsPagingActivity::class.java).putExtra("intent_post_type", filter)
        // setup() takes the activity through create, start and resume, so its posts fragment is
        // attached and the first page load is under way before the wait below.
        val fragment = Robolectric.buildActivity(PostsPagingActivity::class.java, intent).setup().get().postsFragment
        // Asserting the wait makes a load that never reaches the expected count fail here rather
        // than in a later lookup.
        assertTrue(idleUntil { fragment.postPagingAdapter.itemCount == rows })
        return fragment
    }

    /**
     * findViewHolderForAdapterPosition stays null until the list has laid out and bound that
     * position, so this polls; also stores the holder only once one is found.
     */
    private fun PostsFragment.row(position: Int): PostInfoViewHolder {
        lateinit var holder: PostInfoViewHolder
        assertTrue(idleUntil { (recyclerView.findViewHolderForAdapterPosition(position) as? PostInfoViewHolder)?.also { holder = it } != null })
        return holder
    }

    /** Pulls the list again and waits for the server's answer to replace the row. */
    private fun PostsFragment.reread(position: Int = 0): PostInfo {
        // The current item is kept so the wait below can tell the reloaded item from it by
        // identity.
        val old = postPagingAdapter.snapshot()[position]
        postPagingAdapter.refresh()
        // !== compares references, so even an equal-looking item counts only once the refresh
        // delivers a new object; getOrNull covers a snapshot briefly shorter than position.
        assertTrue(idleUntil { postPagingAdapter.snapshot().getOrNull(position).let { it != null && it !== old } })
        return postPagingAdapter.snapshot()[position]!!
    }

    /**
     * Pages hold 30 posts: 35 posts give a full first page and a short second page of 5, after
     * which the end is reached.
     */
    @Test
    fun feedShowsTheServersPostsNewestFirstAndPagesOnToTheEnd() {
        app.signedIn()
        // Posts are added as "post 0" to "post 34"; newest first puts "post 34" at index 0 and
        // "post 0" at index 34.
        repeat(35) { app.posts.addPost(mapOf("text" to "post $it")) }
        val fragment = open(NewFilter, 30)
        assertEquals("post 34", fragment.postPagingAdapter.snapshot()[0]!!.text)
        // each page is kept in the store as the posts' extra info
        runBlocking { verify(app.database).updatePostExtraInfo(fragment.postPagingAdapter.snapshot().items) }
        assertEquals(View.VISIBLE, fragment.recyclerView.visibility)
        // scrolling to the end asks for the page before the last post shown: the 5 left, and no more
        fragment.recyclerView.scrollToPosition(29)
        // 30 loaded plus the 5 remaining gives 35.
        assertTrue(idleUntil { fragment.postPagingAdapter.itemCount == 35 })
        assertEquals("post 0", fragment.postPagingAdapter.snapshot()[34]!!.text)
        // the short page was the last: at the end nothing more is asked for
        fragment.recyclerView.scrollToPosition(34)
        // The condition never holds, so this runs the looper for the full second, giving any
        // further page request time to land; its result is ignored.
        idleUntil(1000) { false }
        assertEquals(35, fragment.postPagingAdapter.itemCount)
    }

    @Test
    fun emptyFeedShowsTheEmptyView() {
        app.signedIn()
        val fragment = open(NewFilter, 0)
        // With no posts the footer layout serves as the empty view and the list itself is hidden.
        assertTrue(idleUntil { fragment.getFooterLayout().visibility == View.VISIBLE })
        assertEquals(View.GONE, fragment.recyclerView.visibility)
    }

    @Test
    fun aPollVoteCountsOnTheNextReadAndOnlyOnce() {
        app.signedIn()
        // Two options in order: o1 "yes" at adapter position 0 and o2 "no" at position 1.
        app.posts.addPost(mapOf("text" to "Night shifts?", "votes" to mapOf("options" to listOf(
            mapOf("id" to "o1", "title" to "yes"), mapOf("id" to "o2", "title" to "no")))))
        val fragment = open(NewFilter, 1)
        val votes = fragment.row(0).binding.rvVotes
        lateinit var no: VoteOptionViewHolder
        // The inner vote list binds its own holders after the row does, so position 1, the "no"
        // option, is polled for separately.
        assertTrue(idleUntil { (votes.findViewHolderForAdapterPosition(1) as? VoteOptionViewHolder)?.also { no = it } != null })
        tap(no.binding.llBeforeVote)
        // Loaded means the server accepted the vote; only then is the list reread.
        assertTrue(idleUntil { fragment.viewModel.voteOptionResult.value is app.pages.PageState.Loaded })
        val read = fragment.reread().votes!!
        assertEquals(1, read.total)
        assertTrue(read.isVoted)
        // Each option maps to its (voted, isVoted) pair: "yes" (0, false) and "no" (1, true).
        assertEquals(listOf(0 to false, 1 to true), read.options!!.map { it.voted to it.isVoted })
        // once voted the row shows the results, and the server refuses a second vote
        assertTrue(idleUntil { fragment.row(0).binding.tvVoteResult.visibility == View.VISIBLE })
        // The second vote goes straight to the view model, since the row now shows results instead
        // of tappable options.
        fragment.viewModel.voteOption("o1")
        assertTrue(idleUntil { fragment.viewModel.voteOptionResult.value is app.pages.PageState.Failed })
        // Still 1: the refused vote was not counted.
        assertEquals(1, fragment.reread().votes!!.total)
    }

    @Test
    fun anUpvoteBurstIsSentOnceAndTheNextReadCountsIt() {
        app.signedIn()
        val id = app.posts.addPost(mapOf("text" to "Well done"))
        // The store's extra-info flow starts empty and is stubbed before open(), so the flow the
        // row follows is the one the test writes into below.
        val stored = MutableStateFlow<PostExtraInfo?>(null)
        `when`(app.database.getPostExtraInfoFlow(id)).thenReturn(stored)
        val fragment = open(NewFilter, 1)
        // Three taps 150 ms apart, each gap shorter than the quiet time, form one burst.
        repeat(3) {
            tap(fragment.row(0).binding.flUpvote)
            idleUntil(150) { false }
        }
        // the burst is reported when taps stop for two seconds
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        // postSaveResult turning Loaded shows the batched report was answered.
        assertTrue(idleUntil { fragment.viewModel.postSaveResult.value is app.pages.PageState.Loaded })
        val read = fragment.reread()
        // Both the total and this user's count are 3, so one report carried all three taps.
        assertEquals(3, read.upvote)
        assertEquals(3, read.isUpvoted)
        // each counted tap is kept in the store, whose extra info the row shows
        verify(app.database, times(3)).updateUpvoteCount(read.postId, 1)
        // Emitting a record for the post makes the row rebind from the store, so its label follows
        // the stored total.
        stored.value = PostExtraInfo().apply { this.id = read.postId; totalUpvoteCount = 3; userUpvoteCount = 3 }
        assertTrue(idleUntil { fragment.row(0).binding.tvPostUpvote.text.toString() == "3 upvotes" })
    }

    @Test
    fun shareOffersTheLinkAndTheServerCountsIt() {
        app.signedIn()
        app.posts.addPost(mapOf("text" to "Pass it on"))
        val fragment = open(NewFilter, 1)
        tap(fragment.row(0).binding.llShare)
        // peekNextStartedActivity looks without taking, so the intent is still there for the next
        // line.
        assertTrue(idleUntil { shadowOf(app.app).peekNextStartedActivity() != null })
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(app.app).nextStartedActivity.action)
        // The server keeps share counts as Long, hence 1L.
        assertTrue(idleUntil { app.posts.sharesOf(fragment.postPagingAdapter.snapshot()[0]!!.postId) == 1L })
        assertEquals(1, fragment.reread().shares)
    }

    @Test
    fun saveTogglesTheFavouriteOnTheServer() {
        app.signedIn()
        val id = app.posts.addPost(mapOf("text" to "Keep this"))
        // The toggle's direction follows the store's isSavedPost: false here, so the first tap
        // saves.
        runBlocking { `when`(app.database.isSavedPost(id)).thenReturn(false) }
        val fragment = open(NewFilter, 1)
        tap(fragment.row(0).binding.llSave)
        assertTrue(idleUntil { fragment.viewModel.saveStateResult.value is app.pages.PageState.Loaded })
        runBlocking { verify(app.database).updateFavoriteState(id, true) }
        val read = fragment.reread()
        assertEquals(1, read.favoriteCount)
        assertTrue(read.isFavorited)
        // Restubbed as saved so the next tap takes the unsave path.
        runBlocking { `when`(app.database.isSavedPost(id)).thenReturn(true) }
        tap(fragment.row(0).binding.llSave)
        // saveStateResult is already Loaded from the first tap, so waiting for Loaded alone would
        // pass at once; checking isFavorited catches the second answer.
        assertTrue(idleUntil { (fragment.viewModel.saveStateResult.value as? app.pages.PageState.Loaded)?.data?.isFavorited == false })
        assertFalse(fragment.reread().isFavorited)
    }

    @Test
    fun aRowShowsItsPostAndOpensTagAuthorCommentsAndImages() {
        app.signedIn()
        // The category is given by its key "Gossip"; the row shows a display label for it, not the
        // key.
        val id = app.posts.addPost(mapOf("text" to "Checkpoint tonight", "category" to "Gossip", "author_id" to "u2",
            "facility_tag" to listOf("Harbour"), "medias" to listOf("https://img.example/a.jpg")))
        val fragment = open(NewFilter, 1)
        val row = fragment.row(0).binding
        assertEquals("Officer u2", row.tvAuthorName.text.toString())
        assertEquals("閒聊", row.tvCategory.text.toString())
        val host = fragment.requireActivity()
        // onScreen brings the view into sight before the tap; the result is the next activity the
        // host started, or null.
        fun clicked(view: View): Intent? { tap(onScreen(view)); return app.nextStarted(host) }

        val tag = clicked(row.flTags.getChildAt(0))
        assertEquals(PostsPagingActivity::class.java.name, tag?.component?.className)
        // A tag opens another posts list, filtered by a FacilityFilter for that facility.
        assertEquals("Harbour", tag?.getParcelableExtra("intent_post_type", FacilityFilter::class.java)?.facility)
        assertEquals("u2", clicked(row.ivUserAvatar)?.getStringExtra("intent_user_id"))
        val comments = clicked(row.llComment)
        assertEquals(id, comments?.getStringExtra("intent_post_id"))
        // Opening comments also logs a read_comment event carrying the post id.
        assertTrue(idleUntil { app.posts.analytics.any { it["event"] == "read_comment" && (it["extra"] as Map<*, *>)["post_id"] == id } })

        // rvImages wraps the media slider, whose inner RecyclerView is looked up by id.
        val slider = row.rvImages.findViewById<RecyclerView>(com.obtefen.police.R.id.rvSlider)
        lateinit var image: ImageSliderViewHolder
        assertTrue(idleUntil { (slider.findViewHolderForAdapterPosition(0) as? ImageSliderViewHolder)?.also { image = it } != null })
        tap(image.image)
        assertTrue(idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true })
    }

    @Test
    fun aVideoPlaysInTheViewer() {
        app.signedIn()
        // The .MP4 suffix makes this media a video, so its slide shows a play icon.
        app.posts.addPost(mapOf("text" to "Drill", "medias" to listOf("https://img.example/Drill.MP4")))
        val fragment = open(NewFilter, 1)
        val slider = fragment.row(0).binding.rvImages.findViewById<RecyclerView>(com.obtefen.police.R.id.rvSlider)
        lateinit var video: ImageSliderViewHolder
        assertTrue(idleUntil { (slider.findViewHolderForAdapterPosition(0) as? ImageSliderViewHolder)?.also { video = it } != null })
        assertEquals(View.VISIBLE, video.playIcon.visibility)
        tap(video.image)
        // Both must hold: the viewer dialog added and a player set on its view.
        assertTrue(idleUntil { fragment.videoViewerDialog.isAdded && fragment.videoViewerDialog.binding.exoPlayerView.player != null })
        assertEquals("https://img.example/Drill.MP4", fragment.videoViewerDialog.binding.exoPlayerView.player!!.currentMediaItem!!.localConfiguration!!.uri.toString())
    }

    @Test
    fun theOptionsOfAPostOfferDeleteToItsAuthorOnly() {
        app.signedIn()
        // Newest first puts u2's post at position 0 and u1's own post at 1.
        app.posts.addPost(mapOf("text" to "mine", "author_id" to "u1"))
        app.posts.addPost(mapOf("text" to "theirs", "author_id" to "u2"))
        val fragment = open(NewFilter, 2)
        // The options dialog belongs to the activity and is reused for every row.
        val dialog = fragment.requireActivity().let { (it as PostsPagingActivity).editPostDialog }
        fun options(position: Int): Boolean {
            tap(fragment.row(position).binding.ivEditPost)
            assertTrue(idleUntil { dialog.isShowing() })
            val deletable = dialog.binding.llDeletePost.visibility == View.VISIBLE
            // The wait for isAdded to turn false matters, since showing a DialogFragment that is
            // still added throws.
            dialog.dismiss()
            assertTrue(idleUntil { !dialog.isAdded })
            return deletable
        }
        // Only u1's own post offers delete, which shows the signed-in user here is u1.
        assertEquals(listOf(false, true), listOf(options(0), options(1)))
    }

    @Test
    fun aSwipeReloadsTheFeedFromTheServer() {
        app.signedIn()
        // One post before opening, one after: only a reload can bring the second into the list.
        app.posts.addPost(mapOf("text" to "old"))
        val fragment = open(NewFilter, 1)
        app.posts.addPost(mapOf("text" to "new"))
        val swipe = fragment.swipeRefreshLayout
        // Set by hand, as a pull gesture would, so the check below shows the fragment cleared it
        // after reloading.
        swipe.isRefreshing = true
        // SwipeRefreshLayout has no public way to fire its listener, so the fragment's listener is
        // read from the mListener field by reflection and called directly.
        val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        (listener.get(swipe) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        assertTrue(idleUntil { fragment.postPagingAdapter.snapshot().items.map { it.text } == listOf("new", "old") })
        assertFalse(swipe.isRefreshing)
    }

    @Test
    fun aBlockedPostIsBlurredAndTakesNoTaps() {
        app.signedIn()
        // is_blocked puts a blur over the post, hides its info and disables upvote, save, share
        // and avatar.
        app.posts.addPost(mapOf("text" to "hidden", "is_blocked" to true))
        val row = open(NewFilter, 1).row(0).binding
        assertEquals(View.VISIBLE, row.flBlurImage.visibility)
        assertEquals(View.GONE, row.llPostInfo.visibility)
        assertFalse(row.flUpvote.isEnabled || row.llSave.isEnabled || row.llShare.isEnabled || row.ivUserAvatar.isEnabled)
    }

    @Test
    fun aLongPostIsCutToFourLinesUntilReadMore() {
        app.signedIn()
        // Eight lines joined by newlines, twice the four-line fold.
        app.posts.addPost(mapOf("text" to (1..8).joinToString("\n") { "line $it" }))
        val row = open(NewFilter, 1).row(0).binding
        assertEquals(4, row.tvPostContent.maxLines)
        // Read-more shows only once layout has found the text longer than four lines, so it is
        // polled.
        assertTrue(idleUntil { row.tvReadMore.visibility == View.VISIBLE })
        tap(row.tvReadMore)
        // Int.MAX_VALUE lifts the line limit entirely.
        assertTrue(idleUntil { row.tvPostContent.maxLines == Int.MAX_VALUE })
        assertEquals(View.GONE, row.tvReadMore.visibility)
    }
}
