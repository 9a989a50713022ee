package com.obtefen.desla.mvvm.model.datasource

import com.obtefen.desla.constants.DeslaConstants
import koin.KoinComponent
import koin.KoinScopeComponent
import org.koin.core.qualifier.Qualifier
import org.koin.core.parameter.ParametersHolder

/**
 * Resolves a dependency from the component scope.
 *
 * @param qualifier Optional qualifier for distinguishing multiple instances.
 * @param parameters Optional parameters passed to the Koin definition.
 * @return An instance of [DeslaConstants].
 */
internal fun KoinComponent.DeslaConstantsInjector(
    qualifier: Qualifier?,
    parameters: (() -> ParametersHolder)?
): DeslaConstants = with(this) {
    // The receiver decides the scope: its own scope for a KoinScopeComponent, otherwise the root
    // scope.
    val scope = if (this is KoinScopeComponent) scope else getKoin().scopeRegistry.rootScope
    // A null qualifier and null parameters are both valid and forwarded unchanged.
    scope.get(parameters = parameters, clazz = DeslaConstants::class, qualifier = qualifier)
}
