/*
 * Returns the DatingRepository from Koin on each invoke, as a Function0 usable for deferred
 * initialization.
 */
package com.obtefen.police.mvvm.model.datasource.account

import app.dating.DatingRepository
import koin.KoinComponent
import koin.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class ProfileRepositoryInject(private val thisInject: KoinComponent, private val qualifier: Qualifier?, private val parameters: ParametersDefinition?) : Function0<DatingRepository> {
   override fun invoke(): app.dating.DatingRepository {
      // A KoinScopeComponent resolves from its own scope, and any other component from the global
      // Koin instance, with qualifier and parameters passed through.
      return if (thisInject is KoinScopeComponent) thisInject.scope.get(DatingRepository::class, qualifier, parameters) else thisInject.getKoin().get(DatingRepository::class, qualifier, parameters)
   }
}
