/*
 * Robolectric tests for the post detail screen, opened by post id with an optional flag to go
 * straight to comments. They cover voting, saving, upvoting, the comments opening only once, the
 * empty view for a deleted post, the video viewer's analytics event, the author link, sharing and
 * deleting one's own post. Each test seeds posts on the test server of a fresh AppUnderTest. It
 * finds the single post row, taps its controls and then reads the post back from the server,
 * waiting with idleUntil.
 */
package com.obtefen.police.mvvm.view.post

import android.content.Intent
import com.obtefen.police.tap
import com.obtefen.police.onScreen
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.posts.view.posts
import app.ui.holder.PostInfoViewHolder
import app.ui.holder.VoteOptionViewHolder
import com.obtefen.police.AppUnderTest
import com.obtefen.police.idleUntil
import com.obtefen.police.mvvm.view.comment.CommentActivity
import kotlinx.coroutines.runBlocking
import app.analytics.AnalyticsCenter
import app.dialog.post.VideoViewerDialog
import app.request.AnalyticsEventData
import app.ui.holder.ImageSliderViewHolder
import org.junit.After
import org.robolectric.shadows.ShadowDialog
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import org.mockito.Mockito.mockingDetails
import org.mockito.Mockito.spy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.mockito.Mockito.`when`
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class PostDetailActivityTest {
    private lateinit var app: AppUnderTest

    @Before
    fun start() { app = AppUnderTest() }

    @After
    fun stop() = app.stop()

    /** The detail screen as a banner's post link, a push or Landing opens it (Navigation.openPostDetail). */
    private fun open(postId: String, goComment: Boolean = false): PostDetailActivity {
        val intent = Intent(app.app, PostDetailActivity::class.java)
            .putExtra("intent_post_id", postId).putExtra("intent_go_comment", goComment)
        return Robolectric.buildActivity(PostDetailActivity::class.java, intent).setup().get()
    }

    /**
     * The post is the first item of the detail list. This waits until that item is bound as a post
     * row.
     */
    private fun PostDetailActivity.row(): PostInfoViewHolder {
        val list = findViewById<RecyclerView>(com.obtefen.police.R.id.rvPostInfo)
        lateinit var holder: PostInfoViewHolder
        assertTrue(idleUntil { (list.findViewHolderForAdapterPosition(0) as? PostInfoViewHolder)?.also { holder = it } != null })
        return holder
    }

    @Test
    fun thePostShowsAndTakesAVoteASaveAndUpvotes() {
        app.signedIn()
        val id = app.posts.addPost(mapOf("text" to "Night shifts?", "votes" to mapOf("options" to listOf(
            mapOf("id" to "o1", "title" to "yes"), mapOf("id" to "o2", "title" to "no")))))
        // Stubs the local saved check for this post to false before the screen opens.
        runBlocking { `when`(app.database.isSavedPost(id)).thenReturn(false) }
        val screen = open(id)
        val row = screen.row().binding
        assertEquals("Night shifts?", row.tvPostContent.text.toString())

        lateinit var yes: VoteOptionViewHolder
        assertTrue(idleUntil { (row.rvVotes.findViewHolderForAdapterPosition(0) as? VoteOptionViewHolder)?.also { yes = it } != null })
        tap(yes.binding.llBeforeVote)
        // the vote reloads the post from the server, which shows the result
        assertTrue(idleUntil { app.posts.read(id, null)!!.let { (it["votes"] as Map<*, *>)["total"] == 1L } })
        assertTrue(idleUntil { screen.row().binding.tvVoteResult.visibility == View.VISIBLE })

        tap(screen.row().binding.llSave)
        // Read with the signed-in token, because the saved flag is per user.
        assertTrue(idleUntil { app.posts.read(id, app.database.getUserDetailInfo()!!.token)!!["is_favited"] == true })

        // Two taps 150 apart. The looper's clock is then moved 3 seconds forward so any delayed
        // work from the taps runs, after which the server must count 2 upvotes.
        repeat(2) { tap(screen.row().binding.flUpvote); idleUntil(150) { false } }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertTrue(idleUntil { app.posts.read(id, null)!!["upvote"] == 2L })
    }

    @Test
    fun aPushOpensTheCommentsOnceEvenAfterAReload() {
        app.signedIn()
        val id = app.posts.addPost(mapOf("text" to "Read the replies", "category" to "Gossip",
            "votes" to mapOf("options" to listOf(mapOf("id" to "o1", "title" to "yes"), mapOf("id" to "o2", "title" to "no")))))
        val screen = open(id, goComment = true)
        val comments = app.nextStarted(screen)
        // Opening with goComment starts the comment screen with the post's id and category.
        assertEquals(CommentActivity::class.java.name, comments?.component?.className)
        assertEquals(id, comments?.getStringExtra("intent_post_id"))
        assertEquals("Gossip", comments?.getStringExtra("intent_category"))
        // a vote reloads the post: the comments don't open again
        lateinit var yes: VoteOptionViewHolder
        val votes = screen.row().binding.rvVotes
        assertTrue(idleUntil { (votes.findViewHolderForAdapterPosition(0) as? VoteOptionViewHolder)?.also { yes = it } != null })
        tap(yes.binding.llBeforeVote)
        assertTrue(idleUntil { app.posts.read(id, null)!!.let { (it["votes"] as Map<*, *>)["total"] == 1L } })
        // Leaves time after the reload for any second start to show up before checking that none
        // happened.
        idleUntil(1000) { false }
        assertNull(shadowOf(screen).nextStartedActivity)
    }

    @Test
    fun aDeletedPostShowsTheEmptyView() {
        app.signedIn()
        // The post exists on the server but is marked deleted.
        val id = app.posts.addPost(mapOf("text" to "gone", "is_deleted" to true))
        val screen = open(id)
        // The post area hides and the empty view shows instead.
        assertTrue(idleUntil { screen.findViewById<View>(com.obtefen.police.R.id.llPostInfoRoot).visibility == View.GONE })
        assertEquals(View.VISIBLE, screen.findViewById<View>(com.obtefen.police.R.id.llEmpty).visibility)
    }

    @Test
    fun theVideoViewerIsToldTheVideosFileNameAndTheAuthorAndShareOpen() {
        app.signedIn()
        // A spy over the real analytics center replaces the Koin single, so calls pass through and
        // are recorded.
        val analytics = spy(GlobalContext.get().get<AnalyticsCenter>())
        loadKoinModules(module { single { analytics } })
        // The only media is an mp4 whose file name is Drill.MP4 in capitals.
        val id = app.posts.addPost(mapOf("text" to "Drill", "author_id" to "u2", "medias" to listOf("https://img.example/Drill.MP4")))
        val screen = open(id)
        val slider = screen.row().binding.rvImages.findViewById<RecyclerView>(com.obtefen.police.R.id.rvSlider)
        lateinit var video: ImageSliderViewHolder
        assertTrue(idleUntil { (slider.findViewHolderForAdapterPosition(0) as? ImageSliderViewHolder)?.also { video = it } != null })
        tap(video.image)
        lateinit var viewer: VideoViewerDialog
        assertTrue(idleUntil { screen.supportFragmentManager.fragments.filterIsInstance<VideoViewerDialog>().firstOrNull()?.takeIf { it.isAdded }?.also { viewer = it } != null })
        tap(viewer.binding.ivClose)
        // closing reports the watched video by its file name
        assertTrue(idleUntil { mockingDetails(analytics).invocations.any { it.method.name == "trackEvent" && (it.arguments[0] as AnalyticsEventData).params == mapOf("post_id" to id, "video_id" to "drill") } })

        // The avatar starts the author's profile with u2 as the user id.
        assertEquals("u2", screen.row().binding.ivUserAvatar.let { tap(it); app.nextStarted(screen) }?.getStringExtra("intent_user_id"))
        tap(onScreen(screen.row().binding.llShare))
        assertEquals(Intent.ACTION_CHOOSER, app.nextStarted(screen)?.action)
        // Sharing opens the system chooser, and the server counts one share for the post.
        assertTrue(idleUntil { app.posts.sharesOf(id) == 1L })
    }

    @Test
    fun theAuthorDeletesTheirPostFromTheDetail() {
        app.signedIn()
        // Authored by u1, so the edit control offers delete on this post.
        val id = app.posts.addPost(mapOf("text" to "mine", "author_id" to "u1"))
        val screen = open(id)
        tap(screen.row().binding.ivEditPost)
        // The edit tap shows a dialog whose delete row must be visible.
        assertTrue(idleUntil { ShadowDialog.getLatestDialog()?.findViewById<View>(com.obtefen.police.R.id.llDeletePost)?.visibility == View.VISIBLE })
        tap(ShadowDialog.getLatestDialog().findViewById<View>(com.obtefen.police.R.id.llDeletePost))
        assertTrue(idleUntil { ShadowDialog.getLatestDialog()?.findViewById<View>(com.obtefen.police.R.id.tvPositive) != null })
        // Confirming in the follow-up dialog marks the post deleted on the server.
        tap(ShadowDialog.getLatestDialog().findViewById<View>(com.obtefen.police.R.id.tvPositive))
        assertTrue(idleUntil { app.posts.read(id, null)!!["is_deleted"] == true })
    }
}
