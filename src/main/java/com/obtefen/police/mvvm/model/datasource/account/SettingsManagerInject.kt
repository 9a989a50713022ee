/*
 * Returns the AnalyticsCenter from Koin on each invoke, as a Function0 usable for deferred
 * initialization.
 */
package com.obtefen.police.mvvm.model.datasource.account

import app.analytics.AnalyticsCenter
import koin.KoinComponent
import koin.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class SettingsManagerInject(private val thisInject: KoinComponent, private val qualifier: Qualifier?, private val parameters: ParametersDefinition?) : Function0<AnalyticsCenter> {
   override fun invoke(): app.analytics.AnalyticsCenter {
      // A component with its own scope resolves there, and otherwise the global Koin instance is
      // used, with the same qualifier and parameters.
      return if (thisInject is KoinScopeComponent) thisInject.scope.get(AnalyticsCenter::class, qualifier, parameters) else thisInject.getKoin().get(AnalyticsCenter::class, qualifier, parameters)
   }
}
