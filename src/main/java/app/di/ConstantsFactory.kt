package app.di

import android.content.Context
import com.obtefen.police.constants.Constants
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope as h_2

object ConstantsFactory : Function2<h_2, ParametersHolder, Constants> {
    /**
     * Each call builds a new Constants from the Context found in the scope.
     */
    override fun invoke(scope: h_2, parameters: ParametersHolder): Constants = Constants(scope.get<Context>())
}
