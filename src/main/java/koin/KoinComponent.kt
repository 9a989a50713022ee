package koin

import org.koin.core.Koin as b_2
import org.koin.core.context.GlobalContext

interface KoinComponent : org.koin.core.component.KoinComponent {
    /**
     * error throws IllegalStateException while y0_2.F is still null.
     */
    override fun getKoin(): b_2 =
        GlobalContext.getOrNull() ?: error("KoinApplication has not been started")
}
