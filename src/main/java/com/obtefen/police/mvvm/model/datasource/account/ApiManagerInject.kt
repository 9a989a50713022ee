/*
 * Returns an ApiServices instance looked up in Koin each time it is invoked, so it can serve as a
 * Function0 initializer such as a lazy block.
 */
package com.obtefen.police.mvvm.model.datasource.account

import com.obtefen.police.mvvm.model.api.ApiServices
import koin.KoinComponent
import koin.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class ApiManagerInject(private val thisInject: KoinComponent, private val qualifier: Qualifier?, private val parameters: ParametersDefinition?) : Function0<ApiServices> {
   override fun invoke(): ApiServices {
      // A KoinScopeComponent resolves from its own scope, and any other component resolves from
      // the global Koin instance, with the same qualifier and parameters.
      return if (thisInject is KoinScopeComponent) thisInject.scope.get(ApiServices::class, qualifier, parameters) else thisInject.getKoin().get(ApiServices::class, qualifier, parameters)
   }
}
