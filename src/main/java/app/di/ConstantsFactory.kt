/*
 * Koin definition function that builds Constants from the Context resolved in the requesting
 * scope; AppModules registers it as a single.
 */
package app.di

import android.content.Context
import com.obtefen.police.constants.Constants
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ConstantsFactory : Function2<Scope, ParametersHolder, Constants> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Constants = Constants(scope.get<Context>())
}
