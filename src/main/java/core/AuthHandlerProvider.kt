/*
 * Concrete providers implement one suspending call and, as KoinComponents, can pull their
 * dependencies from Koin.
 */
package core

import org.koin.core.component.KoinComponent

/**
 * Supplies the authorization headers sent with each API request; an explicit token overrides the
 * stored one.
 */
abstract class AuthHandlerProvider : KoinComponent {

    abstract suspend fun getAuthHeaders(token: String?): Map<String, String>
}
