package app.di

import com.obtefen.police.constants.Constants
import kotlin.jvm.internal.e0_2

object AppModules {
    val appModule: ho.a_2 = e0_2.r0 {
        // Registers Constants as a single definition of this module.
        val primaryType = Constants::class
        val scopeQualifier = ko.a_2.c
        val definition = do_.a_2(scopeQualifier, primaryType, ConstantsFactory, 1)
        val factory = a2.b_2.j(definition, this, e0_2.b0(definition.b, null, scopeQualifier), false)
        // The definition is added to this module only when this.a is set.
        if (this.a) {
            this.b.add(factory)
        }
    }
}
