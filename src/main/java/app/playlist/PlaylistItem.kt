/*
 * Base for playlist entries, carrying a type string and an id.
 */
package app.playlist

sealed class PlaylistItem(val type: String, open val id: String)
