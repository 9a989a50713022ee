package com.obtefen.police.initializer

import analytics.analyticsModule
import android.content.Context
import androidx.startup.Initializer
import app.appModule
import auth.authModule
import cb.y0_2
import chat.synchronisedModule
import com.obtefen.police.mvvm.model.api.apiModule
import com.obtefen.police.mvvm.model.remoteconfig.remoteConfigModule
import common.commonModule
import dating.datingModule
import image.dIModule
import l6.f
import mavericks.mavericksDep
import provider.dexToPngProvider
import repository.repoModule
import shared.sharedModules
import startup.ModulesDeclaration
import app.auth.viewModelModule

class KoinInitializer : Initializer<Unit> {
    /**
     * Has no dependencies. Other initializers list this one, so the container exists before they
     * look anything up.
     */
    override fun dependencies(): List<Class<out Initializer<*>>> = listOf()

    @Throws(f::class)
    override fun create(context: Context) {
        val modules = arrayListOf(
            dIModule,
            viewModelModule,
            appModule,
            apiModule,
            commonModule,
            repoModule,
            datingModule,
            dexToPngProvider,
            analyticsModule,
            authModule,
            remoteConfigModule
        )
        modules.addAll(mavericksDep)
        modules.addAll(sharedModules)
        modules.add(synchronisedModule)
        val declaration = ModulesDeclaration(context, modules)
        // Only one application may be registered globally
        synchronized(y0_2.E) {
            val koinApplication = ao.d_2()
            if (y0_2.F != null) {
                throw f("A Koin Application has already been started", 2)
            }
            // Assigned before the modules load, so the global is already set if declaration or a()
            // throws afterwards.
            y0_2.F = koinApplication.a
            declaration.invoke(koinApplication)
            koinApplication.a()
        }
    }
}
