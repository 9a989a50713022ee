/*
 * Maps a playlist entity to an item: a null type gives null, a Post type gives a PostPlaylistItem
 * using paramId, and any other type throws.
 */
package app.playlist

import app.feed.PostType
import kotlin.NoWhenBranchMatchedException
import com.obtefen.police.mvvm.model.data.playlist.PlaylistEntityData

fun PlaylistEntityData.toPlaylistItem(): PlaylistItem? {
    return when (type) {
        null -> null
        PostType.Post -> PostPlaylistItem(paramId)
        else -> throw NoWhenBranchMatchedException()
    }
}
