package repository

import org.koin.core.component.KoinComponent

/**
 * Base of the repositories that pass calls on to their data sources; a KoinComponent, so a
 * repository can also resolve dependencies by inject().
 */
abstract class BaseRepository : KoinComponent
