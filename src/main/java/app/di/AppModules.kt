package app.di

import com.obtefen.police.constants.Constants
import org.koin.dsl.module

object AppModules {
    val appModule = module {
        // Registers Constants as a single definition of this module.
        single(definition = ConstantsFactory)
    }
}
