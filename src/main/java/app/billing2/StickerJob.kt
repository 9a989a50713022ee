/*
 * Fetches the sticker by id and stores each emitted result in stickers.
 */
package app.billing2

suspend fun StickerStore.stickerJob(stickerId: Int) {
    service
        .getSticker(stickerId)
        .collect {
            stickers.value = it
        }
}
