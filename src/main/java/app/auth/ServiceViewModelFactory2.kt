package app.auth

import io.DefinitionParameters
import org.koin.core.scope.Scope

internal object ServiceViewModelFactory2 : Function2<Scope, DefinitionParameters, SearchHistoryViewModel> {
    override fun invoke(scope: Scope, params: DefinitionParameters): SearchHistoryViewModel {
        // Koin's get throws if no SearchRepository definition is found in the scope.
        return SearchHistoryViewModel(
            scope.get<SearchRepository>(),
        )
    }
}
