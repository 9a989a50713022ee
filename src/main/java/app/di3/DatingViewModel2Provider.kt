/*
 * Koin definition that returns a new DatingViewModel2 on each invoke, taking nothing from the
 * scope or params.
 */
package app.di3

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.billing2.DatingViewModel2

object DatingViewModel2Provider : Function2<Scope, ParametersHolder, DatingViewModel2> {

    override fun invoke(
        scope: Scope,

        params: ParametersHolder
    ): DatingViewModel2 {

        return DatingViewModel2()
    }
}
