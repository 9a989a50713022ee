/*
 * Exercises the company detail screen reached from the company tab. It checks the header fields,
 * the list that combines reviews with facility-tagged posts, liking a review, the map and dialer
 * intents, and the post media viewers. @Before binds a mock dating repository in Koin, seeds two
 * companies, and adds the signed-in h1 user to reviewed, which is what lets a card tap open
 * CompanyInfoActivity. open() builds the screen from the intent that the tap started and waits for
 * its content. row() then scrolls the single RecyclerView so that a holder exists at a position
 * before it is cast.
 */
package com.obtefen.police.mvvm.view.rate.review

import android.content.ComponentName
import com.obtefen.police.deviceApps
import android.content.Intent
import android.content.IntentFilter
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.dialog.post.VideoViewerDialog
import app.ui.holder.ImageSliderViewHolder
import org.robolectric.shadows.ShadowDialog
import app.posts.view.posts
import app.ui.holder.CompanyCommentViewHolder
import app.ui.holder.PostInfoViewHolder
import com.obtefen.desla.mvvm.model.data.realm.DatingUserInfoRepository
import com.obtefen.police.AppUnderTest
import com.obtefen.police.idleUntil
import companylist.companies
import companylist.companyTab
import companylist.firstCard
import companylist.signedInAtH1
import companylist.twoCompanies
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
import com.obtefen.police.tap
import com.obtefen.police.onScreen

@RunWith(RobolectricTestRunner::class)
class CompanyInfoActivityTest {
    private lateinit var app: AppUnderTest

    @Before
    fun start() {
        app = AppUnderTest()
        // Koin hands out this Mockito mock wherever DatingUserInfoRepository is injected.
        loadKoinModules(module { single { mock(DatingUserInfoRepository::class.java) } })
        app.twoCompanies()
        // Whatever signedInAtH1 returns is added to reviewed. In the survey test, a user without
        // this entry gets a prompt dialog instead of the company screen.
        app.companies.reviewed += app.signedInAtH1()
    }

    @After
    fun stop() = app.stop()

    /** The company screen as a tap on the first card of the company tab opens it, once it shows. */
    private fun open(): CompanyInfoActivity {
        val (main, list) = companyTab()
        tap(list.firstCard().binding.cvRoot)
        // The intent comes from the tap on the main activity, so building from it carries whatever
        // extras the card put in.
        val screen = Robolectric.buildActivity(CompanyInfoActivity::class.java, app.nextStarted(main)).setup().get()
        // Both conditions must hold, so callers never read a hidden or empty header.
        assertTrue(idleUntil { screen.binding.clContent.visibility == View.VISIBLE && screen.binding.tvName.text.isNotEmpty() })
        return screen
    }

    /** The list's row at [position], scrolled to once it is there. */
    private inline fun <reified T> CompanyInfoActivity.row(position: Int): T {
        var row: T? = null
        assertTrue(idleUntil {
            // Scrolls only once the adapter has more than position items; until then the loop
            // keeps idling. Scrolling makes the RecyclerView bind a holder there, because
            // off-screen positions have none.
            if (binding.rvHospitalRate.adapter!!.itemCount > position) binding.rvHospitalRate.scrollToPosition(position)
            (binding.rvHospitalRate.findViewHolderForAdapterPosition(position) as? T)?.also { row = it } != null
        })
        return row!!
    }

    @Test
    fun theCompanyShowsItsRatingCommentsAndPostsAndAReviewCanBeLiked() {
        app.companies.addComment("c1", mapOf("rate_id" to 7L, "job_title" to "doctor", "age" to "25to35", "gender" to "Male",
            "rate" to 4.0, "comment" to "Friendly team"))
        app.posts.addPost(mapOf("text" to "Harbour night shift", "facility_tag" to listOf("h1")))
        app.posts.addPost(mapOf("text" to "Elsewhere", "facility_tag" to listOf("h2")))
        val screen = open()
        with(screen.binding) {
            assertEquals("Harbour Station", tvName.text.toString())
            assertEquals("1 Harbour Rd", tvAddress.text.toString())
            assertEquals("021234", tvPhone.text.toString())
            // The header shows 4.5, not the lone review's 4.0, so the shown rate is not computed
            // from the listed comments.
            assertEquals(screen.getString(com.obtefen.police.R.string.company_review_rate_format, 4.5), tvRate.text.toString())
            assertEquals(View.GONE, ivIconGoogle.visibility)
        }
        // the review first, then the company's own posts
        val review = screen.row<CompanyCommentViewHolder>(0)
        assertEquals("Friendly team", review.binding.tvCommentContent.text.toString())
        assertEquals("0", review.binding.tvLikeCount.text.toString())
        assertEquals("Harbour night shift", screen.row<PostInfoViewHolder>(1).binding.tvPostContent.text.toString())
        // Two rows: the one review and the h1 post. The post tagged h2 is left out.
        assertEquals(2, screen.binding.rvHospitalRate.adapter!!.itemCount)
        // a like counts at once and on the server
        tap(screen.row<CompanyCommentViewHolder>(0).binding.llLike)
        assertTrue(idleUntil { screen.row<CompanyCommentViewHolder>(0).binding.tvLikeCount.text.toString() == "1" })
        // likesOf is keyed by the review's rate_id, 7 as seeded above.
        assertTrue(idleUntil { app.companies.likesOf(7L) == 1 })
    }

    @Test
    fun theAddressOpensTheMapAndThePhoneTheDialer() {
        // A maps component for geo and a dialer for tel let both intents resolve. The maps package
        // is then expected on the started intent.
        deviceApps(
            ComponentName("com.google.android.apps.maps", "Maps") to IntentFilter(Intent.ACTION_VIEW).apply { addDataScheme("geo") },
            ComponentName("com.android.dialer", "Dialer") to IntentFilter(Intent.ACTION_DIAL).apply { addDataScheme("tel") },
        )
        val screen = open()
        tap(screen.binding.tvAddress)
        val map = app.nextStarted(screen)
        // The address goes URL-encoded into the query after a geo:0,0 prefix, so its spaces become
        // %20.
        assertEquals("geo:0,0?q=1%20Harbour%20Rd", map?.data.toString())
        assertEquals("com.google.android.apps.maps", map?.`package`)
        // Another wait that never succeeds, used only to let time pass before the next tap.
        idleUntil(600) { false }
        tap(screen.binding.tvPhone)
        val dial = app.nextStarted(screen)
        assertEquals(Intent.ACTION_DIAL, dial?.action)
        assertEquals("tel:021234", dial?.data.toString())
    }

    @Test
    fun aCompanyWithNoCommentsShowsOnlyItsPosts() {
        app.posts.addPost(mapOf("text" to "Harbour drill", "facility_tag" to listOf("h1")))
        val screen = open()
        assertEquals("Harbour drill", screen.row<PostInfoViewHolder>(0).binding.tvPostContent.text.toString())
        // With no comments, the list holds just the one post, at position 0.
        assertEquals(1, screen.binding.rvHospitalRate.adapter!!.itemCount)
    }

    @Test
    fun aPostsImageAndVideoOpenTheirViewers() {
        app.posts.addPost(mapOf("text" to "Photo", "facility_tag" to listOf("h1"), "medias" to listOf("https://img.example/a.jpg")))
        app.posts.addPost(mapOf("text" to "Drill", "facility_tag" to listOf("h1"), "medias" to listOf("https://img.example/Drill.MP4")))
        val screen = open()
        // Each post row has its own slider. Its first media holder exists only once that inner
        // RecyclerView has bound, so it is waited for as well.
        fun media(position: Int): ImageSliderViewHolder {
            val slider = screen.row<PostInfoViewHolder>(position).binding.rvImages.findViewById<RecyclerView>(com.obtefen.police.R.id.rvSlider)
            var media: ImageSliderViewHolder? = null
            assertTrue(idleUntil { (slider.findViewHolderForAdapterPosition(0) as? ImageSliderViewHolder)?.also { media = it } != null })
            return media!!
        }
        // Rows come in reverse order of adding, so row 1 is the jpg post, and its media opens a
        // plain dialog.
        tap(onScreen(media(1).image))
        assertTrue(idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true })
        ShadowDialog.getLatestDialog().dismiss()
        // Row 0 holds the post with the upper-case MP4 extension, and its media must open the
        // video viewer fragment.
        tap(onScreen(media(0).image))
        var video: VideoViewerDialog? = null
        // The viewer counts only once its player view has a player, and singleOrNull fails the
        // wait if two viewers were added.
        assertTrue(idleUntil { screen.supportFragmentManager.fragments.filterIsInstance<VideoViewerDialog>().singleOrNull()
            ?.also { video = it }?.binding?.exoPlayerView?.player != null })
        assertEquals("https://img.example/Drill.MP4", video!!.binding.exoPlayerView.player!!.currentMediaItem!!.localConfiguration!!.uri.toString())
    }
}
