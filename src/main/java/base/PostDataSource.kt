/*
 * Fixes the application's startup order: the framework's onCreate, then the optional initialize
 * hook (empty by default), then the required registerCallbacks, which can rely on whatever
 * initialize set up.
 */
package base

import android.app.Application

/**
 * Application base: onCreate runs initialize() first, then registerCallbacks().
 */
abstract class PostDataSource : Application() {

    override fun onCreate() {
        super.onCreate()
        initialize()
        registerCallbacks()
    }

    open fun initialize() {
    }

    abstract fun registerCallbacks()
}
