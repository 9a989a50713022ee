package com.obtefen.police

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.startup.InitializationProvider
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import server.ReplacementServer
import java.io.File

/**
 * Starts the program under Robolectric, its host here (README: "Start"): the manifest's
 * Application, then its launcher activity. Prints what start-up reached and what the screen
 * shows, and writes target/screen.png. Surefire's default run leaves it out (not a *Test).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {

    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        println("Application started: ${app.javaClass.name}")
        val server = ReplacementServer.start(0)
        System.setProperty("app.server.url", server.url())
        println("Replacement server: ${server.url()}")
        Robolectric.setupContentProvider(InitializationProvider::class.java, "${app.packageName}.androidx-startup")
        println("androidx.startup ran the manifest's initializers")
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        println("Launcher activity: ${launch.component!!.className}")
        val activity = try {
            val type = Class.forName(launch.component!!.className).asSubclass(Activity::class.java)
            Robolectric.buildActivity(type, launch).setup().get().also { shadowOf(Looper.getMainLooper()).idle() }
        } catch (e: Throwable) {
            println("Start-up stopped at the launcher activity: $e")
            return
        }
        val root = activity.window.decorView
        println("Screen of ${activity.javaClass.simpleName}:")
        show(root, "  ")
        // the route may wait for the server: run the main looper until the screen starts the next one
        val end = System.currentTimeMillis() + 10_000
        var next = shadowOf(activity).nextStartedActivity
        while (next == null && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
            next = shadowOf(activity).nextStartedActivity
        }
        next?.let { println("It starts: ${it.component?.className} ${it.extras?.keySet() ?: ""}") }
        if (root.width > 0 && root.height > 0) {
            val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap))
            File("target/screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("Screen written to target/screen.png")
        }
    }

    private fun show(view: View, indent: String) {
        if (!view.isShown) return
        val id = if (view.id != View.NO_ID) runCatching { view.resources.getResourceEntryName(view.id) }.getOrNull() else null
        val text = (view as? TextView)?.text?.takeIf { it.isNotEmpty() }?.let { " \"$it\"" } ?: ""
        println("$indent${view.javaClass.simpleName}${id?.let { " #$it" } ?: ""}$text")
        if (view is ViewGroup) for (i in 0 until view.childCount) show(view.getChildAt(i), "$indent  ")
    }
}
