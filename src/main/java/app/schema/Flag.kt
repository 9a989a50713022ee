/*
 * Marks a type that reports a single boolean isActive state.
 */
package app.schema

interface Flag {

    val isActive: Boolean
}
