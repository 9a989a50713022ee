/*
 * Returns the UserSession from Koin on each invoke, as a Function0 usable for deferred
 * initialization.
 */
package com.obtefen.police.mvvm.model.datasource.account

import app.di6.UserSession
import koin.KoinComponent
import koin.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class UserInfoManagerInject(private val thisInject: KoinComponent, private val qualifier: Qualifier?, private val parameters: ParametersDefinition?) : Function0<UserSession> {
   override fun invoke(): app.di6.UserSession {
      // Scoped components resolve in their own scope, and all others resolve in the global
      // container, with qualifier and parameters passed through.
      return if (thisInject is KoinScopeComponent) thisInject.scope.get(UserSession::class, qualifier, parameters) else thisInject.getKoin().get(UserSession::class, qualifier, parameters)
   }
}
