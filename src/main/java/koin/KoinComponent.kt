package koin

import ao.b_2
import cb.y0_2

interface KoinComponent {
    /**
     * error throws IllegalStateException while y0_2.F is still null.
     */
    fun getKoin(): b_2 =
        y0_2.F ?: error("KoinApplication has not been started")
}
