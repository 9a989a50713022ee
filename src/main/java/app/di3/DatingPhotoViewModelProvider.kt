/*
 * Koin definition that returns a new DatingPhotoViewModel on each invoke, reading nothing from the
 * scope or params.
 */
package app.di3

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.billing2.DatingPhotoViewModel

object DatingPhotoViewModelProvider : Function2<Scope, ParametersHolder, DatingPhotoViewModel> {

    override fun invoke(
        scope: Scope,

        params: ParametersHolder
    ): DatingPhotoViewModel {

        return DatingPhotoViewModel()
    }
}
