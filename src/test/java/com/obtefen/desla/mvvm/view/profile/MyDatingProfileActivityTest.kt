/*
 * Drives the officer's own dating profile screens under Robolectric against DatingKit's test
 * server, checking each edit through the signed-in user's server record d1. The profile screen
 * starts editor activities by intent; next() reads that intent, checks its target class and builds
 * the editor from it, so each editor runs with exactly the extras the profile passed. The tests
 * edit name, intro, tags and a section, then bring the profile back through its lifecycle and open
 * the preview card; they remove and add photos through a picker; and they check that the section
 * editor needs a section extra.
 */
package com.obtefen.desla.mvvm.view.profile

import com.obtefen.police.tap
import android.app.Activity
import android.content.Intent
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.obtefen.desla.DatingKit
import com.obtefen.desla.showsFirstPhoto
import com.obtefen.desla.click
import com.obtefen.desla.idle
import com.obtefen.police.R
import com.obtefen.police.idleUntil
import dating2.DatingInfoSection
import org.junit.After
import registration.LicencePicture
import server.SignUpRoutes
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MyDatingProfileActivityTest {
    private lateinit var kit: DatingKit

    @Before
    fun start() { kit = DatingKit() }

    @After
    fun stop() = kit.stop()

    /** Starts the screen [from] started (as the program builds its intent) and lets it settle. */
    private inline fun <reified A : Activity> next(from: Activity): A {
        val intent = kit.app.nextStarted(from)!!
        assertEquals(A::class.java.name, intent.component?.className)
        return Robolectric.buildActivity(A::class.java, intent).setup().get().also { idle() }
    }

    /**
     * d1 is the signed-in user's record on the test server; every edit is read back from this map.
     */
    private fun me() = kit.app.server.datingUserById("d1")

    @Test
    fun editsOfNameIntroTagsAndASectionShowOnThePreviewCard() {
        // The user starts with one photo so the preview card has a first photo to show.
        kit.signedIn("medias" to listOf("${kit.app.server.url()}/files/me.png"))
        // as the dating main screen's avatar starts it
        val controller = Robolectric.buildActivity(MyDatingProfileActivity::class.java,
            Intent(kit.app.app, MyDatingProfileActivity::class.java)).setup()
        val screen = controller.get().also { idle() }
        // Tab 1 holds the info fragment whose rows open each editor.
        tap(screen.findViewById<TabLayout>(R.id.tabLayout).getTabAt(1)!!.view); idle()
        val info = screen.infoItemFragment.requireView()

        click(info, R.id.llUserName)
        val name = next<EditMyDatingProfileActivity>(screen)
        name.findViewById<EditText>(R.id.etName).setText("Lin Mei")
        // Saving finishes the editor, and the new name must then be on the server.
        click(name.window.decorView, R.id.tvBtnNext)
        assertTrue(idleUntil { name.isFinishing })
        assertEquals("Lin Mei", me()["name"])

        click(info, R.id.tvIntro)
        val intro = next<EditMyDatingProfileActivity>(screen)
        intro.findViewById<EditText>(R.id.etIntro).setText("Night shift officer who likes hiking")
        click(intro.window.decorView, R.id.tvBtnNext)
        assertTrue(idleUntil { intro.isFinishing })

        click(info, R.id.llUserSelfTags)
        val tags = next<EditMyDatingProfileActivity>(screen)
        val chips = tags.findViewById<ViewGroup>(R.id.flexboxLayout)
        // Taps the first nine tag chips; the server must then hold nine self tags.
        repeat(9) { tap(chips.getChildAt(it)) }
        idle()
        click(tags.window.decorView, R.id.tvBtnNext)
        assertTrue(idleUntil { tags.isFinishing })
        assertEquals(9, (me()["self_tags"] as List<*>).size)

        click(info, R.id.llPet)
        val section = next<EditMyDatingInfoActivity>(screen)
        val options = section.findViewById<RecyclerView>(R.id.rvInfo)
        // Picks the first option of the pet section, which must be saved as the user's pet.
        click(options.findViewHolderForAdapterPosition(0)!!.itemView, R.id.llRoot)
        click(section.window.decorView, R.id.tvBtnOk)
        assertTrue(idleUntil { section.isFinishing })
        assertTrue(me()["pet"] != null)

        // back on the profile, the info tab shows the edits; the preview card is the user's own card
        controller.pause().stop().restart().start().resume(); idle()
        assertEquals("Lin Mei", info.findViewById<TextView>(R.id.tvName).text.toString())
        click(screen.window.decorView, R.id.tvPreview)
        val preview = next<MyDatingCardPreviewActivity>(screen)
        val cards = preview.findViewById<RecyclerView>(R.id.cardStackView)
        assertTrue(idleUntil { cards.findViewHolderForAdapterPosition(0) != null })
        val card = cards.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("Lin Mei", card.findViewById<TextView>(R.id.tvUserName).text.toString())
        assertEquals("Night shift officer who likes hiking", card.findViewById<TextView>(R.id.tvUserIntro).text.toString())
        assertEquals(9, card.findViewById<ViewGroup>(R.id.flSelfTags).childCount)
        assertTrue(showsFirstPhoto(card))
        // a swipe closes it
        fun touch(action: Int, x: Float) = MotionEvent.obtain(0, 0, action, x, 300f, 0).also { cards.dispatchTouchEvent(it) }
        touch(MotionEvent.ACTION_DOWN, 10f); touch(MotionEvent.ACTION_MOVE, 10f + cards.width); touch(MotionEvent.ACTION_UP, 10f + cards.width)
        assertTrue(idleUntil { preview.isFinishing })
    }

    @Test
    fun aPhotoIsRemovedOneAddedInTheAddSlotAndAWorkPhotoUploaded() {
        kit.signedIn("medias" to listOf("${kit.app.server.url()}/files/old.png"))
        val screen = Robolectric.buildActivity(MyDatingProfileActivity::class.java,
            Intent(kit.app.app, MyDatingProfileActivity::class.java)).setup().get().also { idle() }
        val photos = screen.photoItemFragment.requireView()
        val grid = photos.findViewById<RecyclerView>(R.id.rvPhotos)
        assertTrue(idleUntil { grid.findViewHolderForAdapterPosition(0) != null })
        // Deleting the only photo must leave medias empty on the server.
        click(grid.findViewHolderForAdapterPosition(0)!!.itemView, R.id.ivDelete)
        assertTrue(idleUntil { (me()["medias"] as List<*>?)?.isEmpty() == true })

        // the add slot after the photos: the device's picker gives a picture, which is uploaded and saved
        val picture = LicencePicture(screen)
        // With no photos left the grid holds a single item, the add slot, at position 0.
        assertTrue(idleUntil { grid.adapter?.itemCount == 1 })
        click(grid.findViewHolderForAdapterPosition(0)!!.itemView, R.id.ivAdd)
        picture.pickFor(screen)
        assertTrue(idleUntil { (me()["medias"] as List<*>?)?.size == 1 })
        // The file stored on the server must have the same bytes as the picked picture.
        assertTrue(picture.bytes.contentEquals(SignUpRoutes.file(kit.app.server, (me()["medias"] as List<*>).single() as String)))

        // the work photo slot, the same way
        click(photos, R.id.clWorkPhoto)
        picture.pickFor(screen)
        // The picked picture must reach the server as work_photo, with the same bytes.
        assertTrue(idleUntil { me()["work_photo"] != null })
        assertTrue(picture.bytes.contentEquals(SignUpRoutes.file(kit.app.server, me()["work_photo"] as String)))
    }

    @Test
    fun aSectionEditWithoutASectionOnlyCloses() {
        kit.signedIn()
        val screen = Robolectric.buildActivity(EditMyDatingInfoActivity::class.java,
            Intent(kit.app.app, EditMyDatingInfoActivity::class.java)).setup().get()
        // Started without the intent_section extra, the editor finishes at once.
        assertTrue(screen.isFinishing)
        // with a section it stays open on that section
        val pet = Robolectric.buildActivity(EditMyDatingInfoActivity::class.java,
            Intent(kit.app.app, EditMyDatingInfoActivity::class.java).putExtra("intent_section", DatingInfoSection.Pet)).setup().get()
        assertTrue(!pet.isFinishing)
    }
}
