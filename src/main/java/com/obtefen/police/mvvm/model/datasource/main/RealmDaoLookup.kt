/*
 * Resolves the Database dependency from Koin on demand, with the qualifier and parameters fixed at
 * construction.
 */
package com.obtefen.police.mvvm.model.datasource.main

import com.obtefen.police.mvvm.model.data.realm.Database
import koin.KoinComponent
import koin.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class RealmDaoLookup(
    private val thisInject: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : Function0<Database> {
    /**
     * Being a Function0, an instance can serve directly as the initializer of a lazy delegate,
     * deferring this lookup until first access.
     */
    override fun invoke(): Database {
        return if (thisInject is KoinScopeComponent) thisInject.scope.get(Database::class, qualifier, parameters) else thisInject.getKoin().get(
            Database::class,
            qualifier,
            parameters
        )
    }
}
