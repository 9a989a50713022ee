/*
 * Returns the AuthHeaderProvider from Koin on each invoke and implements Function0 so it can be
 * passed wherever a deferred initializer is expected.
 */
package com.obtefen.police.mvvm.model.datasource.account

import auth.AuthHeaderProvider
import koin.KoinComponent
import koin.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class AuthManagerInject(private val thisInject: KoinComponent, private val qualifier: Qualifier?, private val parameters: ParametersDefinition?) : Function0<AuthHeaderProvider> {
   override fun invoke(): auth.AuthHeaderProvider {
      // Scoped components look up in their own scope, and all others look up in the global
      // container; qualifier and parameters are passed through unchanged.
      return if (thisInject is KoinScopeComponent) thisInject.scope.get(AuthHeaderProvider::class, qualifier, parameters) else thisInject.getKoin().get(AuthHeaderProvider::class, qualifier, parameters)
   }
}
