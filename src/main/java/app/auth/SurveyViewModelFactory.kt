/*
 * Koin definition building a ReviewViewModel from the scope's RateRepository, ignoring parameters.
 */
package app.auth

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import rate.RateRepository

val surveyViewModel: Function2<Scope, ParametersHolder, ReviewViewModel> = { scope, _ ->
    ReviewViewModel(scope.get<RateRepository>())
}
