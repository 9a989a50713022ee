/*
 * Playlist entry for a post, typed with PostType.Post's value.
 */
package app.playlist

import app.feed.PostType

data class PostPlaylistItem(
    override val id: String,
) : PlaylistItem(PostType.Post.value, id)
