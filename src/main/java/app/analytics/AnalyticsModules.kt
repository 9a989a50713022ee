package app.analytics

import android.app.Application
import kotlin.jvm.internal.e0_2

object AnalyticsModules {

    val analyticsModule: ho.a_2 = e0_2.r0 { module: ho.a_2 ->
        val scopeQualifier = ko.a_2.c
        // AnalyticsCenter is built from the Application resolved in the same scope, so an
        // Application must be registered there.
        val definition = do_.a_2(
            scopeQualifier,
            AnalyticsCenter::class,
            { scope: lo.h_2, _: io.a_2 ->
                AnalyticsCenter(scope.a(null, Application::class, null) as Application)
            },
            1
        )
        val factory = a2.b_2.j(definition, module, e0_2.b0(definition.b, null, scopeQualifier), false)
        // Eagerly created definitions are registered on the module
        if (module.a) {
            module.b.add(factory)
        }
    }
}
