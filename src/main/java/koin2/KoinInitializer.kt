/*
 * Koin start-up step that first registers the Android Context as a singleton, bound also as
 * Application when it is one, and then loads the supplied definition modules. The context module
 * is loaded first so the caller's definitions can resolve Context. At INFO level the second load
 * is timed and the registry size is logged.
 */
package koin2

import android.app.Application
import android.content.Context
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.KoinApplication as ContainerApplication
import org.koin.core.logger.Level as LogLevel
import org.koin.core.module.Module as DefinitionModule
import org.koin.core.time.measureDuration
import org.koin.dsl.binds
import org.koin.dsl.module

@OptIn(KoinInternalApi::class)
class KoinInitializer(
    private val context: Context,
    private val modules: ArrayList<DefinitionModule>
) : (ContainerApplication) -> Unit {
    override operator fun invoke(koinApp: ContainerApplication) {
        val container = koinApp.koin
        val logger = container.logger
        if (logger.isAt(LogLevel.INFO)) {
            logger.info("[init] declare Android Context")
        }
        container.loadModules(
            listOf(
                module {
                    // binds adds Context and Application as extra types, so either type injects
                    // the same instance; a plain Context is registered only under its own type.
                    if (context is Application) single { context } binds arrayOf(Context::class, Application::class) else single { context }
                }
            ),
            true
        )

        if (logger.isAt(LogLevel.INFO)) {
            // Only this branch measures the duration; both branches load the same modules.
            val duration = measureDuration { container.loadModules(modules) }
            logger.info("loaded ${container.instanceRegistry.size()} definitions - $duration ms")
        } else {
            container.loadModules(modules)
        }
    }
}
