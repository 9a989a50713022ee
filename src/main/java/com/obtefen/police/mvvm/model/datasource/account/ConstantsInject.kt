/*
 * Returns the Constants instance from Koin on each invoke, as a Function0 usable for deferred
 * initialization.
 */
package com.obtefen.police.mvvm.model.datasource.account

import com.obtefen.police.constants.Constants
import koin.KoinComponent
import koin.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class ConstantsInject(private val thisInject: KoinComponent, private val qualifier: Qualifier?, private val parameters: ParametersDefinition?) : Function0<Constants> {
   override fun invoke(): Constants {
      // A component with its own scope resolves there, and otherwise the global Koin instance is
      // used, with the same qualifier and parameters.
      return if (thisInject is KoinScopeComponent) thisInject.scope.get(Constants::class, qualifier, parameters) else thisInject.getKoin().get(Constants::class, qualifier, parameters)
   }
}
