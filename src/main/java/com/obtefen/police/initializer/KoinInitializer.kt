/*
 * Starts the single global Koin container that the other start-up initializers resolve their
 * objects from. It gathers twelve fixed modules, then appends the mavericks list, the shared list
 * and synchronisedModule. It wraps the module list and the context in a declaration object and
 * hands that to startKoin.
 */
package com.obtefen.police.initializer

import app.analytics.AnalyticsModules.analyticsModule
import android.content.Context
import androidx.startup.Initializer
import app.di.AppModules.appModule
import auth.AuthModule.authModule
import org.koin.core.context.startKoin
import app.di2.chatModule as synchronisedModule
import com.obtefen.police.mvvm.model.api.apiModule
import com.obtefen.police.mvvm.model.remoteconfig.remoteConfigModule
import common.commonModule
import app.di6.DatingKoinModules.datingModule
import image.dIModule
import org.koin.core.error.KoinAppAlreadyStartedException
import mavericks.mavericksDep
import provider.dexToPngProvider
import app.di4.repoModule
import app.di3.AppModules.MODULES as sharedModules
import app.auth.viewModelModule
import koin2.KoinInitializer as ModulesDeclaration

class KoinInitializer : Initializer<Unit> {
    /**
     * With no dependencies, App Startup can run this first, and any initializer that lists it runs
     * after it.
     */
    override fun dependencies(): List<Class<out Initializer<*>>> = listOf()

    @Throws(KoinAppAlreadyStartedException::class)
    override fun create(context: Context) {
        val modules = arrayListOf(
            dIModule,
            viewModelModule,
            appModule,
            app.di5.appModule,
            apiModule,
            commonModule,
            repoModule,
            datingModule,
            dexToPngProvider,
            analyticsModule,
            authModule,
            remoteConfigModule
        )
        // addAll keeps each shared list in its own order, so these modules follow the twelve fixed
        // ones.
        modules.addAll(mavericksDep)
        modules.addAll(sharedModules)
        modules.add(synchronisedModule)
        val declaration = ModulesDeclaration(context, modules)
        // Only one application may be registered globally
        startKoin(declaration)
    }
}
