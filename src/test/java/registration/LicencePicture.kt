/*
 * Writes a small picture file and registers it with Robolectric's content resolver under a fixed
 * content Uri. pickFor then answers a screen's photo picker with that Uri, as a system picker
 * would. Construct it before the tap that starts the picker, and call pickFor right after that
 * tap; bytes lets a test compare what was uploaded.
 */
package registration

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import org.robolectric.Shadows.shadowOf
import java.io.File

/**
 * A small picture file the tests make, offered under a content Uri; [pickFor] answers the screen's
 * photo picker with it (the picker's result intent), as the system picker would.
 */
class LicencePicture(activity: Activity) {
    val bytes = byteArrayOf(0x89.toByte(), 'P'.code.toByte(), 'N'.code.toByte(), 'G'.code.toByte(), 0, 1, 2, 0xFF.toByte())
    val uri: Uri = Uri.parse("content://registration.test/licence.png")

    init {
        val file = File.createTempFile("licence", ".png").apply { writeBytes(bytes); deleteOnExit() }
        // A fresh stream is opened on each read, so the picture can be read more than once.
        shadowOf(activity.contentResolver).registerInputStreamSupplier(uri) { file.inputStream() }
    }

    /** Answers the picker the last click started with this picture. */
    fun pickFor(activity: Activity) {
        val request = shadowOf(activity).nextStartedActivityForResult
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(uri))
        shadowOf(Looper.getMainLooper()).idle()
    }
}

