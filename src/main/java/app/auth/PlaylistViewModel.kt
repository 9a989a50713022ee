/*
 * Keeps playlist screen state as LiveData of PageState and starts repository work in
 * viewModelScope, so running calls are cancelled when the view model is cleared. Listing,
 * favourites, detail and deletion are handed to job objects built with this view model. Save-state
 * changes are collected here into itemSaveState. The injected repository and the result fields are
 * public, which lets extensions such as updatePlayListCoroutine use them.
 */
package app.auth

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.domain.playlist.PlaylistRepository
import app.pages.PageState
import app.playlist.AddToPlaylistResBody
import app.playlist.PlaylistExtraInfo
import app.playlist.PlaylistItem
import app.viewmodel.BaseViewModel
import com.obtefen.police.mvvm.model.data.playlist.GetPlaylistEntityResBody
import com.obtefen.police.mvvm.model.data.playlist.PlaylistData
import com.obtefen.police.mvvm.model.data.playlist.PlaylistEntityData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import koin.KoinComponent
import org.koin.core.component.inject

class PlaylistViewModel: BaseViewModel(), KoinComponent {

    val repository by inject<PlaylistRepository>()

    val removeResult = MutableLiveData<PageState<Unit>>()
    val createResult = MutableLiveData<PageState<Unit>>()
    val updateResult = MutableLiveData<PageState<Unit>>()
    val playlists = MutableLiveData<PageState<List<PlaylistData>>>()
    val playlistEntityResponse = MutableLiveData<PageState<GetPlaylistEntityResBody>>()
    val itemSaveState = MutableLiveData<PageState<AddToPlaylistResBody>>()

    val playlistItems = MutableLiveData<PageState<List<PlaylistExtraInfo>>>()
    val playlistEntities = MutableLiveData<PageState<List<PlaylistEntityData>>>()

    /**
     * Collecting the whole flow means observers of itemSaveState see every intermediate PageState,
     * not just the last one; isSaved is passed on as isSave.
     */
    fun updatePlaylistItemSaveState(playlistData: PlaylistData, playlistItem: PlaylistItem, isSaved: Boolean) {
        viewModelScope.launch {
            val res: Flow<PageState<AddToPlaylistResBody>> = repository.updatePlayListItemSaveState(
                playlistData = playlistData,
                item = playlistItem,
                isSave = isSaved
            )

            res.collect {
                itemSaveState.value = it
            }
        }
    }

    fun playLists() { viewModelScope.launch { PlayListsJob(this@PlaylistViewModel).run() } }

    fun latestFavorites(limit: Int) { viewModelScope.launch { LatestFavoritesJob(this@PlaylistViewModel, limit).run() } }

    /**
     * The job object itself serves as the coroutine block; this is evaluated outside any lambda,
     * so it refers to the view model.
     */
    fun playListDetail(playListId: String) { viewModelScope.launch(block = PlayListDetailJob(this, playListId)) }

    fun deletePlaylist(playListId: String) { viewModelScope.launch(block = DeletePlaylistJob(this, playListId)) }
}
