/*
 * Sealed base pairing a type tag with an id; subclasses fix the tag.
 */
package app.model

sealed class TargetRef(
    val type: String,
    val id: String
)
