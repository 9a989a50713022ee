/*
 * Koin factory lambda that builds a BannerViewModel, resolving its PostRepositoryImpl from the
 * given scope.
 */
package app.auth

import app.post.PostRepositoryImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val bannerViewModelFactory = { params: Scope, parametersHolder: ParametersHolder ->
    BannerViewModel(
        repo = params.get<PostRepositoryImpl>()
    )
}
