/*
 * A no-argument callable that, when invoked, opens the sticker's lineUrl through LinkNavigator,
 * using the sticker view's activity.
 */
package chatlist

import com.torletia.base.mvvm.model.data.chat.StickerData
import com.obtefen.police.mvvm.view.chat.ChatStickerView
import link.LinkNavigator

class OpenStickerLineAction(val stickerView: ChatStickerView, private val sticker: StickerData) : () -> Unit {
    override fun invoke() {
        LinkNavigator.openStickerLineStore(stickerView.baseActivity!!, sticker.lineUrl)
    }
}
