package provider

import org.koin.dsl.module

/**
 * Loaded with the app's modules; the app injects nothing through it.
 */
val dexToPngProvider = module { }
