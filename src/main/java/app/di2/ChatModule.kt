/*
 * Koin module providing one shared DatingRepository built from the Android application and
 * ProductType.Police.
 */
package app.di2

import app.dating.DatingRepository
import dating2.ProductType
import org.koin.android.ext.koin.androidApplication
import org.koin.dsl.module

val chatModule = module {
    single {
        DatingRepository(androidApplication(), ProductType.Police)
    }
}
