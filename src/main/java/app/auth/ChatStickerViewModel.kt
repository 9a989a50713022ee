/*
 * Loads sticker data by id through a chat repository taken from Koin and exposes the results as
 * PageState values in stickers; StickerJob does the loading.
 */
package app.auth

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.pages.PageState
import app.viewmodel.BaseViewModel
import chat2.ChatRepositoryImpl
import com.torletia.base.mvvm.model.data.chat.StickerData
import koin.KoinComponent
import kotlinx.coroutines.launch
import org.koin.core.component.get

class ChatStickerViewModel : BaseViewModel(), KoinComponent {
    /**
     * Resolved on first access to value; synchronized initialisation gives concurrent first
     * readers one instance.
     */
    val stickerService: Lazy<ChatRepositoryImpl> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get() }
    val stickers = MutableLiveData<PageState<StickerData>>()

    fun getStickers(stickerId: Int) { viewModelScope.launch { StickerJob(this@ChatStickerViewModel, stickerId).run() } }
}
