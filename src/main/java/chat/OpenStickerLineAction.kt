/*
 * A no-argument action that opens the sticker's lineUrl through LinkOpener from the view's base
 * activity.
 */
package chat

import com.torletia.base.mvvm.model.data.chat.StickerData
import com.obtefen.desla.mvvm.view.chat.DatingChatStickerView
import links.LinkOpener

class OpenStickerLineAction(
    val view: DatingChatStickerView,
    val stickerData: StickerData
) : () -> Unit {
    override fun invoke() {
        // baseActivity must be set when the action runs, or the non-null assertion throws.
        LinkOpener.open(view.baseActivity!!, stickerData.lineUrl)
    }
}
