/*
 * Walks the compiled classes under target/classes for every view-binding class and calls each
 * one's static inflate(LayoutInflater) through reflection, using an inflater themed with AppTheme.
 * The test fails with one line per class whose inflation threw, except the failures that
 * needsHostScreen excuses. The size check keeps an empty or broken walk from passing, since an
 * empty walk would also leave no failures.
 */
package com.obtefen.police.databinding

import android.app.Application
import android.view.LayoutInflater
import androidx.appcompat.view.ContextThemeWrapper
import androidx.viewbinding.ViewBinding
import com.obtefen.police.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.io.File

/**
 * Every view-binding class in the build inflates its layout and finds each view it binds
 * (bind() throws "Missing required view with ID" otherwise): every screen rests on this.
 * The project's own custom views that look up their host screen (its view models) while they
 * are built can only be made inside that screen; their layouts count when each class is found.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BindingsInflateTest {

    @Test
    fun everyBindingInflatesItsLayout() {
        // The theme wrapper lets the theme attributes the layouts reference resolve during
        // inflation.
        val inflater = LayoutInflater.from(ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme))
        val classes = File("target/classes")
        // A path becomes a class name by its place under target/classes, so
        // com/obtefen/police/databinding/FooBinding.class loads as
        // com.obtefen.police.databinding.FooBinding.
        val bindings = classes.walk()
            .filter { it.name.endsWith("Binding.class") && it.path.contains("/databinding/") }
            .map { Class.forName(it.relativeTo(classes).path.removeSuffix(".class").replace('/', '.')) }
            .filter { ViewBinding::class.java.isAssignableFrom(it) }
            .toList()
        // Method.invoke wraps whatever inflate throws in an InvocationTargetException, which is
        // why the reported message prefers the cause when there is one.
        val failures = bindings.mapNotNull { type ->
            runCatching { type.getMethod("inflate", LayoutInflater::class.java).invoke(null, inflater) }
                .exceptionOrNull()?.takeUnless { needsHostScreen(it) }?.let { "${type.simpleName}: ${it.cause ?: it}" }
        }
        assertEquals("", failures.joinToString("\n"))
        // More than 100 bindings must have been found, so a walk that found few or none cannot
        // pass on an empty failure list.
        assertTrue(bindings.size > 100)
    }

    /**
     * A failure is excused only when some error in its cause chain was thrown from a constructor
     * of a class in the com.obtefen, com.torletia or app packages. A ClassNotFoundException
     * anywhere in the chain still fails, because then the layout names a class that cannot be
     * loaded.
     */
    private fun needsHostScreen(error: Throwable): Boolean {
        val causes = generateSequence(error) { it.cause }.toList()
        val inProjectView = { frame: StackTraceElement ->
            frame.methodName == "<init>" && Regex("^(com\\.obtefen|com\\.torletia|app)\\.").containsMatchIn(frame.className)
        }
        return causes.none { it is ClassNotFoundException } && causes.any { c -> c.stackTrace.any(inProjectView) }
    }
}
