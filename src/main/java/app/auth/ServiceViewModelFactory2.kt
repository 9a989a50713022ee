/*
 * Koin definition that builds a SearchHistoryViewModel from the scope's SearchRepository, ignoring
 * definition parameters; Koin throws if none is registered.
 */
package app.auth

import org.koin.core.parameter.ParametersHolder as DefinitionParameters
import org.koin.core.scope.Scope
import search.SearchRepository

internal object ServiceViewModelFactory2 : Function2<Scope, DefinitionParameters, SearchHistoryViewModel> {
    override fun invoke(scope: Scope, params: DefinitionParameters): SearchHistoryViewModel {
        return SearchHistoryViewModel(
            scope.get<SearchRepository>(),
        )
    }
}
