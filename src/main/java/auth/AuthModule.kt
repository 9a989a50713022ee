/*
 * Koin module that registers one shared AuthHeaderProvider as a singleton.
 */
package auth

import org.koin.dsl.module

object AuthModule {
    val authModule = module {
        single { AuthHeaderProvider() }

    }
}
