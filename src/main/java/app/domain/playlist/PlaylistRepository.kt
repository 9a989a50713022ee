/*
 * Exposes playlist and favorites operations as flows by forwarding each call, with its arguments
 * unchanged, to the remote data source. One-shot requests come back as Flow<PageState<...>> and
 * the two paged lists as Flow<PagingData<...>>. The repository holds no state beyond the remote
 * reference, and none of its methods depend on an order of calls.
 */
package app.domain.playlist

import androidx.paging.PagingData
import app.pages.PageState
import app.playlist.AddToPlaylistResBody
import app.playlist.PlaylistExtraInfo
import app.playlist.PlaylistItem
import com.obtefen.police.mvvm.model.data.playlist.GetPlaylistEntityResBody
import com.obtefen.police.mvvm.model.data.playlist.PlaylistData
import com.obtefen.police.mvvm.model.data.playlist.PlaylistEntityData
import com.obtefen.police.mvvm.model.datasource.playlist.PlayListRemoteDataSource
import kotlinx.coroutines.flow.Flow
import repository.BaseRepository

class PlaylistRepository(private val remote: PlayListRemoteDataSource) :  BaseRepository() {

  fun getPlayListDetail(playListId: String): Flow<PageState<GetPlaylistEntityResBody>> {
    return remote.getPlayListDetail(playListId)
  }
  /**
   * itemCount goes to the remote call as given, so this layer does no checking for zero or
   * negative counts.
   */
  fun getMyLatestFavoriteItems(itemCount: Int): Flow<PageState<List<PlaylistEntityData>>> {
    return remote.getMyLatestFavoriteItems(itemCount)
  }
  fun getMyPlayLists(): Flow<PageState<List<PlaylistData>>> {
    return remote.getMyPlayLists()
  }
  fun createPlayList(name: String, isPublic: Boolean): Flow<PageState<Unit>> {
    return remote.createPlayList(name, isPublic)
  }
  fun updatePlayList(playListId: String, name: String, isPublic: Boolean): Flow<PageState<Unit>> {
    return remote.updatePlayList(playListId, name, isPublic)
  }
  fun deletePlayList(playListId: String): Flow<PageState<Unit>> {
    return remote.deletePlayList(playListId)
  }
  /**
   * The playlist, the item and the isSave flag are all passed through as given, and the response
   * body comes back wrapped in PageState.
   */
  fun updatePlayListItemSaveState(
    playlistData: PlaylistData,
    item: PlaylistItem,
    isSave: Boolean,
  ): Flow<PageState<AddToPlaylistResBody>> {
    return remote.updatePlayListItemSaveState( playlistData, item, isSave)
  }
  /**
   * Returns one PlaylistExtraInfo per playlist for the given item, as supplied by the remote
   * source.
   */
  fun getAllPlaylistsWithItemExtraInfo(item: PlaylistItem): Flow<PageState<List<PlaylistExtraInfo>>> {
    return remote.getAllPlaylistsWithItemExtraInfo(item)
  }

  /**
   * The paging variants return PagingData instead of PageState, so they are collected by Paging
   * adapters and not handled as a single result.
   */
  fun getMyUnlistedFavoriteItemsPaging(): Flow<PagingData<PlaylistEntityData>> {
    return remote.getMyUnlistedFavoriteItemsPaging()
  }

  fun getMyLatestFavoriteItemsPaging(): Flow<PagingData<PlaylistEntityData>> {
    return remote.getMyLatestFavoriteItemsPaging()
  }
}
