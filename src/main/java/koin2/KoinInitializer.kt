package koin2

import android.app.Application
import android.content.Context
import channel.CoroutineResults
import contextmodule.ApplicationDeclaration
import contextmodule.ContextDeclaration
import logging.LogLevel
import modules.DefinitionModule
import startup.ContainerApplication
import startup.ModuleLoading
import viewmodel.ViewModelLazyFactory

class KoinInitializer(
    private val context: Context,
    private val modules: ArrayList<DefinitionModule>
) : (ContainerApplication) -> Unit {
    override operator fun invoke(koinApp: ContainerApplication) {
        val container = koinApp.container
        val logger = container.logger
        if (logger.isEnabled(LogLevel.INFO)) {
            logger.info("[init] declare Android Context")
        }
        // The Android context declaration is loaded before the given modules, so their definitions
        // can resolve it.
        container.loadModules(
            CoroutineResults.listOf(
                kotlin.jvm.internal.e0_2.r0(
                    if (context is Application) ApplicationDeclaration(context) else ContextDeclaration(context)
                )
            ),
            true
        )

        // With INFO logging on, loading runs through ModuleLoading so its duration and the
        // definition count can be logged. Otherwise the modules load directly with the app's
        // override setting.
        if (logger.isEnabled(LogLevel.INFO)) {
            val duration = ViewModelLazyFactory.measureDuration(ModuleLoading(koinApp, modules))
            logger.info("loaded ${container.registry.definitions.size} definitions - $duration ms")
        } else {
            container.loadModules(modules, koinApp.allowOverride)
        }
    }
}
