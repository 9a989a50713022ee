/*
 * Boots the app under Robolectric step by step and prints what each step reached. First it clears
 * the database files left in the working directory and starts a ReplacementServer, whose address
 * it puts in a system property. Then it runs the androidx.startup initializers, builds the
 * launcher activity and prints that screen's visible view tree. When the launcher's next intent
 * goes to LoginActivity, signIn carries on from there, driven by system properties, through
 * sign-in, the sign-up wizard or MainActivity. Whichever root view the run ends on is drawn into a
 * PNG, and show is the one recursive printer every screen goes through.
 */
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
import app.auth.AccountViewModel
import com.facebook.login.LoginManager
import com.obtefen.police.mvvm.view.login.LoginActivity
import org.koin.androidx.viewmodel.ext.android.getViewModel
import registration.GenderFragment
import registration.LicencePicture
import registration.RegistrationCharacterFragment
import registration.RegistrationInfoFragment
import registration.RegistrationNameFragment
import com.obtefen.police.idleUntil
import com.obtefen.police.mvvm.view.main.MainActivity
import server.AccountRoutes
import server.PostRoutes
import server.ReplacementServer
import view.login.LoginFragment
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
        // a fresh install: Realm keeps its files in the working directory on the JVM
        File(".").listFiles { f -> f.name.contains(".realm") }?.forEach { it.deleteRecursively() }
        val app = RuntimeEnvironment.getApplication()
        println("Application started: ${app.javaClass.name}")
        // Port 0 lets the server take any free port, so its URL is always read back from the
        // server and never assumed.
        val server = ReplacementServer.start(0)
        // This is set before the initializers and activities below run, which are the first code
        // in this run that could read the property.
        System.setProperty("app.server.url", server.url())
        println("Replacement server: ${server.url()}")
        // With activity checking on, Robolectric throws when the app starts an activity the
        // manifest does not resolve, so a wrong route surfaces as an error instead of an intent
        // that goes nowhere.
        shadowOf(app).checkActivities(true)
        systemApps()
        // The provider is created under its manifest authority, and that creation is what runs the
        // initializers. It comes before the launcher activity is built, so whatever they set up
        // already exists when that activity starts.
        Robolectric.setupContentProvider(InitializationProvider::class.java, "${app.packageName}.androidx-startup")
        println("androidx.startup ran the manifest's initializers")
        // The non-null assertion makes a manifest with no launcher activity fail right here.
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        println("Launcher activity: ${launch.component!!.className}")
        val activity = try {
            val type = Class.forName(launch.component!!.className).asSubclass(Activity::class.java)
            // Any Throwable from loading the class, from setup() (create, start, resume, visible)
            // or from the idle ends the run with a printed reason rather than a failed test. The
            // idle runs the work posted during start-up before the screen is printed.
            Robolectric.buildActivity(type, launch).setup().get().also { shadowOf(Looper.getMainLooper()).idle() }
        } catch (e: Throwable) {
            println("Start-up stopped at the launcher activity: $e")
            return
        }
        val root = activity.window.decorView
        println("Screen of ${activity.javaClass.simpleName}:")
        show(root, "  ")
        // the route may wait for the server: run the main looper until the screen starts the next one
        var next: android.content.Intent? = null
        // nextStartedActivity removes the intent from the shadow's queue as it is read, so the
        // predicate keeps it in next while it tests it. Otherwise the intent would be lost once
        // the wait ended.
        idleUntil { shadowOf(activity).nextStartedActivity?.also { next = it } != null }
        next?.let { println("It starts: ${it.component?.className} ${it.extras?.keySet() ?: ""}") }
        // the picture is of the last screen printed
        val last = (if (next?.component?.className == LoginActivity::class.java.name) signIn(server, next!!) else null) ?: root
        // A view that was never laid out has zero size, and createBitmap would throw on it, so the
        // picture is skipped.
        if (last.width > 0 && last.height > 0) {
            val bitmap = Bitmap.createBitmap(last.width, last.height, Bitmap.Config.ARGB_8888)
            last.draw(Canvas(bitmap))
            // The path is relative to the working directory; for PNG, a lossless format, the
            // quality argument of 100 is ignored.
            File("target/screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("Screen written to target/screen.png")
        }
    }

    /**
     * Starts LoginActivity as the launcher routes to it ([route]) and prints it; with the sign-in
     * stand-in's user set (-Dfacebook.user=<id>:<name>), signs in on it.
     * -Dstart.account=<review status> has the server hold that user's account first; without it the
     * user is new and fills the sign-up wizard (name, gender, licence picture), then sees the review
     * status; the passed account goes on to MainActivity and its home feed. Returns the root of
     * the last screen it printed.
     */
    private fun signIn(server: ReplacementServer, route: android.content.Intent): View? {
        // The activity is built from the launcher's own intent, so LoginActivity receives the
        // extras the route carried.
        val login = Robolectric.buildActivity(LoginActivity::class.java, route).setup().get().also { shadowOf(Looper.getMainLooper()).idle() }
        println("Screen of LoginActivity:")
        show(login.window.decorView, "  ")
        // With no user property, signIn stops after printing and returns the login screen.
        val user = System.getProperty(LoginManager.USER_SETTING) ?: return login.window.decorView
        // The account goes onto the server before the tap, so sign-in finds it. For example,
        // 12:Desk gives username Desk and login token facebook-12. A value with no colon gives its
        // whole self to both halves.
        System.getProperty("start.account")?.let { status ->
            server.addUser(mapOf("username" to user.substringAfter(':'), "review_status" to status,
                AccountRoutes.LOGIN_TOKEN to "facebook-${user.substringBefore(':')}"))
            println("The server holds the account of $user, review status $status")
            // -Dstart.posts="text|text": posts other users wrote, held by the server for the home feed
            System.getProperty("start.posts")?.split('|')?.forEach { PostRoutes.of(server).addPost(mapOf("text" to it)) }
        }
        println("Signing in as $user on the Facebook button")
        tap(login.findViewById(R.id.llFacebookLogin))
        val steps = login.supportFragmentManager
        var started: android.content.Intent? = null
        // The wait ends when an activity is started or when a fragment other than LoginFragment
        // becomes visible, meaning the flow moved on inside this activity. started is read again
        // on each poll, so it stays null whenever the fragment condition ends the wait.
        idleUntil { started = shadowOf(login).nextStartedActivity; started != null || steps.fragments.any { !it.isHidden && it !is LoginFragment } }
        started?.let {
            println("It starts: ${it.component?.className}")
            // Any other activity ends signIn with null, and the caller then pictures the
            // launcher's screen.
            if (it.component?.className != MainActivity::class.java.name) return null
            val main = Robolectric.buildActivity(MainActivity::class.java, it).setup().get()
            // The predicate never holds, so the app runs for the whole limit of 3_000, which gives
            // the feed time to arrive from the server.
            idleUntil(3_000) { false }
            println("Screen of MainActivity (home feed from the server):")
            show(main.window.decorView, "  ")
            return main.window.decorView
        }
        // This is null when no RegistrationInfoFragment is visible, which is the case of an
        // account that already exists; it is also null if more than one is visible.
        val wizard = steps.fragments.filterIsInstance<RegistrationInfoFragment>().singleOrNull { it.isVisible }
        if (wizard != null) {
            println("Sign-up wizard: name, gender, licence picture")
            // The order matters here: create the picture, tap the licence view, then call pickFor.
            val picture = LicencePicture(login)
            val pages = wizard.childFragmentManager.fragments
            // The name page gets the name part of the user property before its Next button is
            // tapped.
            pages.filterIsInstance<RegistrationNameFragment>().single().binding.apply { etUserName.setText(user.substringAfter(':')); tap(tvBtnNext) }
            pages.filterIsInstance<GenderFragment>().single().binding.apply { tap(tvBtnMale); tap(tvBtnNext) }
            val character = pages.filterIsInstance<RegistrationCharacterFragment>().single()
            tap(character.binding.viewUploadLicense.ivLicense)
            picture.pickFor(login)
            // Submit is tapped only after the shared AccountViewModel holds a current user name.
            idleUntil { login.getViewModel<AccountViewModel>().currentUserName != null }
            tap(character.binding.tvBtnSubmit)
            // The wizard is finished once its fragment is no longer visible.
            idleUntil { !wizard.isVisible }
        }
        // With or without the wizard, the single visible fragment is the screen that follows, such
        // as the review status. It is null when none or several are visible.
        val shown = steps.fragments.singleOrNull { it.isVisible }
        println("Shown: ${shown?.javaClass?.simpleName}")
        // The app runs for the full 2_000 before the fragment's view is printed.
        shown?.view?.let { idleUntil(2_000) { false }; show(it, "  ") }
        return login.window.decorView
    }

    /**
     * Prints one line per shown view, depth-first, indenting two more spaces per level. Each line
     * holds the class name, then "#" and the id's resource entry name if there is one, then any
     * non-empty TextView text in quotes. A view that is not shown returns at once, so its whole
     * subtree is left out.
     */
    private fun show(view: View, indent: String) {
        if (!view.isShown) return
        // An id with no resource entry makes getResourceEntryName throw, and runCatching turns
        // that into printing no name.
        val id = if (view.id != View.NO_ID) runCatching { view.resources.getResourceEntryName(view.id) }.getOrNull() else null
        val text = (view as? TextView)?.text?.takeIf { it.isNotEmpty() }?.let { " \"$it\"" } ?: ""
        println("$indent${view.javaClass.simpleName}${id?.let { " #$it" } ?: ""}$text")
        if (view is ViewGroup) for (i in 0 until view.childCount) show(view.getChildAt(i), "$indent  ")
    }
}
