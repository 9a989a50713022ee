/*
 * Resolves a DatingUserInfoRepository from Koin whenever it is invoked, using the stored qualifier
 * and parameters. The scope is the component's own one if it implements KoinScopeComponent, else
 * the root scope of its Koin instance.
 */
package com.obtefen.desla.mvvm.model.datasource

import com.obtefen.desla.mvvm.model.data.realm.DatingUserInfoRepository
import koin.KoinComponent
import koin.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

internal class InjectDatingUserRealmStore(
    private val thisInject: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> DatingUserInfoRepository {
    override fun invoke(): DatingUserInfoRepository {
        val scope = (if (thisInject is KoinScopeComponent) thisInject.scope else thisInject.getKoin().scopeRegistry.rootScope)
        return scope.get(DatingUserInfoRepository::class, qualifier, parameters)
    }
}
