package com.obtefen.desla.mvvm.model.datasource

import app.billing.BillingCenter
import koin.KoinComponent
import koin.KoinScopeComponent
import org.koin.core.qualifier.Qualifier
import org.koin.core.parameter.ParametersHolder

/**
 * Resolves a dependency from the component scope.
 *
 * @param qualifier Optional qualifier for distinguishing multiple instances.
 * @param parameters Optional parameters passed to the Koin definition.
 * @return An instance of [BillingCenter].
 */
internal fun KoinComponent.BillingCenterInjector(
    qualifier: Qualifier?,
    parameters: (() -> ParametersHolder)?
): BillingCenter = with(this) {
    // A KoinScopeComponent resolves from its own scope; any other component uses the root scope.
    val scope = if (this is KoinScopeComponent) scope else getKoin().scopeRegistry.rootScope
    // A null parameters lambda passes no parameters to the definition.
    scope.get(parameters = parameters, clazz = BillingCenter::class, qualifier = qualifier)
}
