/*
 * Drives the image preview screen from the navigator's openImagePreview call through its three
 * actions: the general share chooser, a direct share to one registered package, and a save to
 * MediaStore. The intent that the call starts is taken from the application shadow and used to
 * build the activity. The picture Uri that intent carries is the reference every later check
 * compares against. Each tap's result is read with app.nextStarted on the screen. The save is
 * checked twice: through the toast, and through the insert the content resolver shadow records.
 */
package com.obtefen.police.mvvm.view.post

import android.content.ComponentName
import com.obtefen.police.tap
import com.obtefen.police.deviceApps
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import app.ui.navigation.Navigation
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.ByteArrayOutputStream

@RunWith(RobolectricTestRunner::class)
class ShareImagePreviewActivityTest {
    private lateinit var app: AppUnderTest

    @Before
    fun start() { app = AppUnderTest() }

    @After
    fun stop() = app.stop()

    @Test
    fun aPictureIsSharedSharedToLineAndSavedToThePictureStore() {
        app.signedIn()
        val line = ComponentName("jp.naver.line.android", "jp.naver.line.android.activity.SendActivity")
        // Registers one component that answers ACTION_SEND for image types, so the direct share
        // button has a package to resolve to.
        deviceApps(line to IntentFilter(Intent.ACTION_SEND).apply { addDataType("image/*") })
        // the preview as Navigation.openImagePreview opens it for a picture
        Navigation.navigator.openImagePreview(app.app, Pictures.single(app))
        val intent = shadowOf(app.app).nextStartedActivity
        assertEquals(ShareImagePreviewActivity::class.java.name, intent.component?.className)
        val screen = Robolectric.buildActivity(ShareImagePreviewActivity::class.java, intent).setup().get()
        val picture = intent.getParcelableExtra("intent_uri", Uri::class.java)!!

        tap(screen.findViewById<View>(R.id.ivShare))
        val chooser = app.nextStarted(screen)!!
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The chooser wraps the send intent, and the stream inside it must be the same Uri the
        // preview was opened with.
        assertEquals(picture, chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java))

        // The condition never holds, so this only lets 600 ms of looper time pass between taps,
        // and its result is ignored.
        idleUntil(600) { false }
        tap(screen.findViewById<View>(R.id.ivShareLine))
        val toLine = app.nextStarted(screen)!!
        assertEquals(line.packageName, toLine.`package`)
        assertEquals(picture, toLine.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java))

        // saved as a new png entry of the picture store, holding the picture's bytes
        val saved = ByteArrayOutputStream()
        // The first insert into the images collection is expected to get row id 1. The output
        // stream for that Uri is therefore registered before the tap, and whatever the screen
        // writes ends up in saved.
        shadowOf(app.app.contentResolver).registerOutputStream(Uri.parse("${MediaStore.Images.Media.EXTERNAL_CONTENT_URI}/1"), saved)
        idleUntil(600) { false }
        tap(screen.findViewById<View>(R.id.ivDownload))
        assertTrue(idleUntil { ShadowToast.getTextOfLatestToast() == app.app.getString(R.string.save_image_succeed) })
        // Exactly one insert is expected. It targets the external images collection with a png
        // MIME type.
        val entry = shadowOf(app.app.contentResolver).insertStatements.single()
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, entry.uri)
        assertEquals("image/png", entry.contentValues.getAsString(MediaStore.Images.Media.MIME_TYPE))
        // The written bytes must equal Pictures.BYTES exactly.
        assertArrayEquals(Pictures.BYTES, saved.toByteArray())
    }
}
