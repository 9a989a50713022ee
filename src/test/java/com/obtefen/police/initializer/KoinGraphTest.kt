/*
 * Starts Koin through androidx.startup's KoinInitializer. It then resolves every distinct bean
 * definition in Koin's instance registry by primary type and qualifier, collecting the root cause
 * of each one that fails. A definition that fails for a missing parameter is retried with a built
 * FragmentActivity as that parameter. stopKoin after each test leaves no global Koin context
 * behind.
 */
package com.obtefen.police.initializer

import androidx.fragment.app.FragmentActivity
import androidx.startup.AppInitializer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.koin.core.error.NoParameterFoundException
import org.koin.core.parameter.parametersOf
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** KoinInitializer loads the app's whole module list, and every definition in it resolves. */
@RunWith(RobolectricTestRunner::class)
class KoinGraphTest {

    @After
    fun stop() = stopKoin()

    @OptIn(KoinInternalApi::class)
    @Test
    fun everyDefinitionResolves() {
        // androidx.startup runs each initializer once a process: start it anew for this test
        AppInitializer::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
        AppInitializer.getInstance(RuntimeEnvironment.getApplication()).initializeComponent(KoinInitializer::class.java)
        val koin = GlobalContext.get()
        // a definition built for a screen (ImageLoader) takes the screen as its parameter
        val screen = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // distinct() is needed because one definition can sit in the registry under several keys,
        // for instance its secondary types; this way each definition is resolved once.
        val failures = koin.instanceRegistry.instances.values.map { it.beanDefinition }.distinct().mapNotNull { def ->
            runCatching {
                try {
                    koin.get<Any>(def.primaryType, def.qualifier)
                } catch (e: Exception) {
                    // The retry is made only when the cause chain holds a
                    // NoParameterFoundException; any other error is rethrown and reported.
                    if (generateSequence<Throwable>(e) { it.cause }.none { it is NoParameterFoundException }) throw e
                    koin.get<Any>(def.primaryType, def.qualifier) { parametersOf(screen) }
                }
            }.exceptionOrNull()
                ?.let { "${def.primaryType.qualifiedName}: ${generateSequence(it) { e -> e.cause }.last()}" }
        }
        assertEquals("", failures.joinToString("\n"))
    }
}
