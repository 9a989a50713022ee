package sticker

/**
 * One sticker of a pack: url is where its image is loaded from, path the file path sent in a
 * chat message.
 */
data class Sticker(
    val url: String,
    val path: String
)
