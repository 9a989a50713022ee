/*
 * Supplies test files to the app's content resolver as a device picker would. It makes content
 * Uris, writes a temporary file per Uri and registers a stream supplier for each, and installs a
 * provider that reports each Uri's type from its extension. pickFor returns all the Uris as
 * ClipData to the activity's pending picker request, then runs the main looper so the screen has
 * handled them. The companion's single makes one shared picture readable through the app's
 * resolver without a picker.
 */
package com.obtefen.police.mvvm.view.post

import android.app.Activity
import android.content.ClipData
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.Cursor
import android.net.Uri
import android.os.Looper
import com.obtefen.police.AppUnderTest
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.io.File

/**
 * Pictures a device's photo picker offers: [count] small files under content Uris whose type is
 * image/png (video/mp4 for the extension mp4); [pickFor] answers the screen's picker with them, as the system picker would.
 */
class Pictures(activity: Activity, count: Int, extension: String = "png") {
    /**
     * Numbered from 1, so count 2 gives picture1.png and picture2.png under the test authority.
     */
    val uris = (1..count).map { Uri.parse("content://$AUTHORITY/picture$it.$extension") }
    /**
     * The last byte is the Uri's hash code cut down to a byte, so each file's content depends on
     * its Uri.
     */
    val bytes = uris.map { byteArrayOf(0x89.toByte(), 'P'.code.toByte(), 'N'.code.toByte(), 'G'.code.toByte(), it.hashCode().toByte()) }

    init {
        // The provider only answers type queries; content is read through the stream suppliers
        // below.
        Robolectric.setupContentProvider(Provider::class.java, AUTHORITY)
        uris.zip(bytes).forEach { (uri, data) ->
            val file = File.createTempFile("picture", ".png").apply { writeBytes(data); deleteOnExit() }
            // Each read gets a new stream over the same temporary file.
            shadowOf(activity.contentResolver).registerInputStreamSupplier(uri) { file.inputStream() }
        }
    }

    /** Answers the picker the last click started with all the pictures. */
    fun pickFor(activity: Activity) {
        // The request must already have been started, so this is called after the tap that opens
        // the picker.
        val request = shadowOf(activity).nextStartedActivityForResult
        // Needs at least one Uri. The first builds the clip and the rest are added as further
        // items, as a multiple selection returns them.
        val clip = ClipData.newRawUri(null, uris[0]).apply { uris.drop(1).forEach { addItem(ClipData.Item(it)) } }
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, Intent().apply { clipData = clip })
        // The result is handled on the main looper, so idling it here lets callers assert on the
        // screen right away.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The picture store's provider: it tells each picture's type. */
    class Provider : ContentProvider() {
        override fun onCreate() = true
        /**
         * Decided only by the path's ending, so picture1.mp4 is a video and anything else is a
         * png.
         */
        override fun getType(uri: Uri) = if (uri.path!!.endsWith(".mp4")) "video/mp4" else "image/png"
        /**
         * The remaining operations do nothing: they return null or zero rows.
         */
        override fun query(uri: Uri, p: Array<out String>?, s: String?, a: Array<out String>?, o: String?): Cursor? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, s: String?, a: Array<out String>?) = 0
        override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<out String>?) = 0
    }

    companion object {
        const val AUTHORITY = "pictures.test"
        /**
         * A fixed file, unlike the per-Uri bytes above, so callers can compare against it.
         */
        val BYTES = byteArrayOf(0x89.toByte(), 'P'.code.toByte(), 'N'.code.toByte(), 'G'.code.toByte(), 7)

        /** One picture of [BYTES] on the device, readable through the app's content resolver. */
        fun single(app: AppUnderTest): Uri {
            val uri = Uri.parse("content://$AUTHORITY/shared.png")
            val file = File.createTempFile("picture", ".png").apply { writeBytes(BYTES); deleteOnExit() }
            shadowOf(app.app.contentResolver).registerInputStreamSupplier(uri) { file.inputStream() }
            return uri
        }
    }
}
