package favorite

/** A post to be put into or taken out of a playlist, under the name the company screen uses. */
typealias FavoritePost = app.playlist.PostPlaylistItem
