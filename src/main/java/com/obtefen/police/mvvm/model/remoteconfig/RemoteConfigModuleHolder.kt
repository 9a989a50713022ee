/*
 * Registers a single shared RemoteConfigRepository instance in this Koin module.
 */
@file:JvmName("RemoteConfigModuleHolder")

package com.obtefen.police.mvvm.model.remoteconfig

import org.koin.core.module.Module
import org.koin.dsl.module

val remoteConfigModule: Module = module {
    single { RemoteConfigRepository() }
}
