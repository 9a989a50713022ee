/*
 * Supplies the global Koin instance, throwing IllegalStateException when no KoinApplication was
 * started.
 */
package koin

import org.koin.core.Koin
import org.koin.core.context.GlobalContext

interface KoinComponent : org.koin.core.component.KoinComponent {
    override fun getKoin(): Koin =
        GlobalContext.getOrNull() ?: error("KoinApplication has not been started")
}
