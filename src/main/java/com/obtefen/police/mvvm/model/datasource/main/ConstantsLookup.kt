/*
 * Resolves the Constants dependency from Koin on demand, using the qualifier and parameters fixed
 * at construction.
 */
package com.obtefen.police.mvvm.model.datasource.main

import com.obtefen.police.constants.Constants
import koin.KoinComponent
import koin.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class ConstantsLookup(
    private val thisInject: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : Function0<Constants> {
    /**
     * A scoped component resolves from its own scope, and any other component resolves from the
     * container returned by getKoin().
     */
    override fun invoke(): Constants {
        return if (thisInject is KoinScopeComponent) thisInject.scope.get(Constants::class, qualifier, parameters) else thisInject.getKoin().get(
            Constants::class,
            qualifier,
            parameters
        )
    }
}
