package mavericks

import org.koin.core.module.Module

/**
 * Extra modules loaded after the app's own; the app injects nothing through them.
 */
val mavericksDep: List<Module> = emptyList()
