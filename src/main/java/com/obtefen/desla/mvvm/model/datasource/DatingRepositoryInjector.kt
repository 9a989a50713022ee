package com.obtefen.desla.mvvm.model.datasource

import app.dating.DatingRepository
import koin.KoinComponent
import koin.KoinScopeComponent
import org.koin.core.qualifier.Qualifier
import org.koin.core.parameter.ParametersHolder

/**
 * Resolves a dependency from the component scope.
 *
 * @param qualifier Optional qualifier for distinguishing multiple instances.
 * @param parameters Optional parameters passed to the Koin definition.
 * @return An instance of [DatingRepository].
 */
internal fun KoinComponent.DatingRepositoryInjector(
    qualifier: Qualifier?,
    parameters: (() -> ParametersHolder)?
): DatingRepository = with(this) {
    // Only a KoinScopeComponent resolves from its own scope; every other component resolves
    // DatingRepository from the root scope.
    val scope = if (this is KoinScopeComponent) scope else getKoin().scopeRegistry.rootScope
    // Qualifier and parameters pass through unchanged; either may be null.
    scope.get(parameters = parameters, clazz = DatingRepository::class, qualifier = qualifier)
}
