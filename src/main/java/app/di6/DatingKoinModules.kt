/*
 * Registers UserSession as a Koin singleton built from the Android application.
 */
package app.di6

import org.koin.android.ext.koin.androidApplication
import org.koin.dsl.module

object DatingKoinModules {

    // dating related
    val datingModule = module {
        single { UserSession(androidApplication()) }
    }
}
