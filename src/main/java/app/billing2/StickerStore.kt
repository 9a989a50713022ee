package app.billing2

import androidx.lifecycle.MutableLiveData
import app.dating.repository.DatingChatRepository
import app.pages.PageState
import app.viewmodel.BaseViewModel
import com.torletia.base.mvvm.model.data.chat.StickerData
import org.koin.core.component.inject

/**
 * A sticker store view model.
 * This class holds sticker data in a live data object.
 */
class StickerStore : BaseViewModel() {

    /**
     * Lazily injected [DatingChatRepository].
     */
    val service: DatingChatRepository by inject()

    /**
     * Live data object that holds the sticker state.
     */
    val stickers = MutableLiveData<PageState<StickerData>>()
}
