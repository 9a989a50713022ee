/*
 * Koin factory lambda that builds a SurveyViewModel, resolving its RateRepository from the given
 * scope.
 */
package app.auth

import rate.RateRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val searchViewModelFactory = { params: Scope, parametersHolder: ParametersHolder ->
    SurveyViewModel(
        repository = params.get<RateRepository>()
    )
}
