/*
 * Sealed base that stores a single string value, set at construction.
 */
package app.model

sealed class ValueHolder(
    val value: String
)
