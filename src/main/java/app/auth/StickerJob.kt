/*
 * Fetches one sticker by id from the chat repository, which the first read of value resolves, and
 * posts each emission to stickers.
 */
package app.auth

class StickerJob(private val viewModel: ChatStickerViewModel, private val stickerId: Int) {
    suspend fun run() {
        viewModel.stickerService.value.getSticker(stickerId)
            .collect { viewModel.stickers.postValue(it) }
    }
}
