/*
 * Subclasses build the header map for each request and, as KoinComponents, can look up what they
 * need through Koin.
 */
package app.net.headers

import org.koin.core.component.KoinComponent

/**
 * Supplies the headers sent with each API request; accessToken overrides the stored one.
 */
abstract class HeaderProvider : KoinComponent {

    abstract suspend fun getHeaders(accessToken: String?): Map<String, String>
}
