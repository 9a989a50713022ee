/*
 * Koin definition that creates a new StickerStore on each invoke and reads neither the scope nor
 * params.
 */
package app.di3

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.billing2.StickerStore

object StickerStoreProvider : Function2<Scope, ParametersHolder, StickerStore> {

    override fun invoke(
        scope: Scope,

        params: ParametersHolder
    ): StickerStore {

        return StickerStore()
    }
}
