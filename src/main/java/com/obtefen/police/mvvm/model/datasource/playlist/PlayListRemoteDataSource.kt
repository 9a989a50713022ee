/*
 * Wraps the playlist server API in cold flows of PageState that screens collect. Every
 * flow-builder method emits loading on start, calls ApiServices with auth headers from
 * AuthHeaderProvider, and maps the response to a success, error-code or error-message state
 * through BaseDataSource2's emit helpers, all on the IO dispatcher.
 * getAllPlaylistsWithItemExtraInfo joins two requests to flag the playlists that hold an item.
 * getMyLatestFavoriteItems also writes post data into the Realm-backed Database before emitting.
 * The two paging methods return Paging 3 flows over dedicated paging sources.
 */
package com.obtefen.police.mvvm.model.datasource.playlist

import androidx.paging.Pager
import androidx.paging.PagingConfig
import auth.AuthHeaderProvider
import datasource.BaseDataSource2
import kotlin.NoWhenBranchMatchedException
import com.obtefen.police.constants.Constants
import com.obtefen.police.mvvm.model.api.ApiServices
import com.obtefen.police.mvvm.model.data.playlist.GetPlaylistEntityResBody
import com.obtefen.police.mvvm.model.data.playlist.PlayListItemUpdateReqBody
import com.obtefen.police.mvvm.model.data.playlist.PlaylistData
import com.obtefen.police.mvvm.model.data.playlist.PlaylistEntityData
import com.obtefen.police.mvvm.model.data.playlist.UpdatePlaylistReqBody
import com.obtefen.police.mvvm.model.data.realm.Database
import com.obtefen.police.mvvm.model.datasource.paging.MyLatestFavoriteItemsPagingSource
import com.obtefen.police.mvvm.model.datasource.paging.MyUnlistedFavoriteItemsPagingSource
import app.feed.PostType
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onStart
import apiresult.bodyOrNull
import org.koin.core.component.inject
import app.playlist.AddToPlaylistResBody
import app.playlist.PlaylistExtraInfo
import app.playlist.PlaylistItem
import app.playlist.PostPlaylistItem
import apiresult.ApiResponse
import apiresult.ErrorCode
import apiresult.ErrorMessage
import app.di6.UserSession
import app.pages.PageState
import app.ui.holder.AppUtils
import kotlinx.coroutines.Dispatchers

class PlayListRemoteDataSource() : BaseDataSource2() {


    /**
     * These dependencies are resolved lazily through Koin on first access, so a missing definition
     * fails only when a flow first runs, not when this class is built.
     */
    private val apiManager: ApiServices by inject()

    private val constants: Constants by inject()
    private val userInfoManager: UserSession by inject()
    private val authManager: AuthHeaderProvider by inject()
    private val database: Database by inject()

    /**
     * These private overloads adapt this class's call names to BaseDataSource2's emitters. Pass
     * the whole Success to forward the response, or a plain value when the body has been reshaped
     * first.
     */
    private suspend fun <T> FlowCollector<PageState<T>>.callOnSuccess(result: ApiResponse.Success<T>) =
        emitResult(result)

    private suspend fun <T> FlowCollector<PageState<T>>.callOnSuccess(value: T) =
        emitValue(value)

    private suspend fun <T> FlowCollector<PageState<T>>.callOnError(error: ErrorCode) =
        emitErrorCode(error)

    private suspend fun <T> FlowCollector<PageState<T>>.callOnException(exception: ErrorMessage) =
        emitErrorMessage(exception)

    /**
     * Only the throwable's message is forwarded, so its type and stack trace are lost. The first
     * argument to emitError is always null here.
     */
    private suspend fun <T> FlowCollector<PageState<T>>.callOnException(throwable: Throwable) {
        emitError(null, throwable.message)
    }

    fun getMyPlayLists() = flow<PageState<List<PlaylistData>>> {
        // The three if checks below are independent. A response that is none of Success, ErrorCode
        // or ErrorMessage leaves the collector with only the loading state.
        val apiResult = apiManager.playListApi.getMyPlayLists(
            constants.themeMessage,
            authManager.getAuthHeaders(null)
        )
        if (apiResult is ApiResponse.Success) {
            // The default playlist is put in front of the user's own playlists
            val ret = apiResult.body.data.toMutableList()
            // For example, info.count of 5 and three returned playlists yield four entries, with
            // the default playlist first carrying that count.
            ret.add(0, PlaylistData.defaultPlaylist(apiResult.body.info.count))
            callOnSuccess(ret)
        }
        if (apiResult is ErrorCode) {
            callOnError(apiResult)
        }
        if (apiResult is ErrorMessage) {
            callOnException(apiResult)
        }
    }.onStart { emitLoading() }.flowOn(Dispatchers.IO)


    fun updatePlayListItemSaveState(
        playlistData: PlaylistData,
        item: PlaylistItem,
        isSaved: Boolean
    ) = flow<PageState<AddToPlaylistResBody>> {
        // isSaved is the state asked for (the list's switch): true calls the add URL, false calls
        // the remove URL. The result echoes that same flag back.
        val url = if (isSaved) constants.playlistSongsUrl(playlistData.playListId)
        else constants.playlistDeleteUrl(playlistData.playListId)
        // The request body carries only the item's id and type. The same request shape is sent to
        // both URLs.
        val apiResult = apiManager.playListApi.updatePlayListItem(
            url,
            authManager.getAuthHeaders(null),
            PlayListItemUpdateReqBody(
                item.id,
                item.type
            )
        )
        if (apiResult is ApiResponse.Success) {
            // The success value is built from the caller's own playlistData, not from the response
            // body, so the UI can update that row without a refetch.
            val ret = AddToPlaylistResBody(playlistData, isSaved)
            callOnSuccess(ret)
        }
        if (apiResult is ErrorCode) {
            callOnError(apiResult)
        }
        if (apiResult is ErrorMessage) {
            callOnException(apiResult)
        }
    }.onStart { emitLoading() }.flowOn(Dispatchers.IO)


    fun getAllPlaylistsWithItemExtraInfo(item: PlaylistItem) = flow<PageState<List<PlaylistExtraInfo>>> {
        // The two requests run one after the other. A failure in either becomes an empty list
        // through bodyOrNull, so a failed playlist fetch emits success with an empty list rather
        // than an error.
        val allPlaylistsApiResult = apiManager.playListApi.getMyPlayLists(
            constants.themeMessage,
            authManager.getAuthHeaders(null)
        )


        val playlists = allPlaylistsApiResult.bodyOrNull()?.data ?: emptyList()

        // Any item that is not a PostPlaylistItem throws here. The catch operator below is the
        // only one in this class, and it turns that throw into an error state.
        val playListsOfCurrentItem = when (item) {
            is PostPlaylistItem -> {
                val playlistsOfItemUrl =
                    constants.getPlaylistsOfItemUrl(item.id)
                apiManager.playListApi.getPlaylistsOfItem(
                    playlistsOfItemUrl,
                    authManager.getAuthHeaders(null)
                ).bodyOrNull()
            }
            else -> throw NoWhenBranchMatchedException()
        } ?: emptyList()

        // For example, playlists A, B and C with the item saved only in B yield [A:false, B:true,
        // C:false]. The id list is rebuilt for every playlist, so the cost grows with both list
        // sizes.
        val ret = playlists.map { playlistData ->
            val isInPlaylist =
                playListsOfCurrentItem.map { it.playListId }.contains(playlistData.playListId)
            PlaylistExtraInfo(playlistData, isInPlaylist)
        }
        callOnSuccess(ret)

    }.onStart { emitLoading() }.catch { throwable ->
        callOnException(throwable)
    }.flowOn(Dispatchers.IO)

    fun createPlayList(name: String, isPrivate: Boolean) = flow<PageState<Unit>> {
        // Here the Updater is sent directly as the body, whereas updatePlayList wraps it in
        // UpdatePlaylistReqBody.
        val apiResult = apiManager.playListApi.createPlayList(
            constants.versionMessage,
            authManager.getAuthHeaders(null),
            UpdatePlaylistReqBody.Updater(name = name, isPrivate = isPrivate)
        )
        if (apiResult is ApiResponse.Success) {
            callOnSuccess(apiResult)
        }
        if (apiResult is ErrorCode) {
            callOnError(apiResult)
        }
        if (apiResult is ErrorMessage) {
            callOnException(apiResult)
        }
    }.onStart { emitLoading() }.flowOn(Dispatchers.IO)

    fun updatePlayList(playListId: String, name: String, isPrivate: Boolean) = flow<PageState<Unit>> {
        // The endpoint comes from the playlist id through Constants. The body always carries both
        // name and privacy flag together.
        val updatePlaylistApiResult = apiManager.playListApi.updatePlayList(
            constants.playlistRemoveUrl(playListId), authManager.getAuthHeaders(null),
            UpdatePlaylistReqBody(updater = UpdatePlaylistReqBody.Updater(name ,isPrivate))
        )

        if (updatePlaylistApiResult is ApiResponse.Success) {
            callOnSuccess(updatePlaylistApiResult)
        }
        if (updatePlaylistApiResult is ErrorCode) {
            callOnError(updatePlaylistApiResult)
        }
        if (updatePlaylistApiResult is ErrorMessage) {
            callOnException(updatePlaylistApiResult)
        }

    }.onStart { emitLoading() }.flowOn(Dispatchers.IO)

    fun deletePlayList(playListId: String) = flow<PageState<Unit>> {
        val apiResult = apiManager.playListApi.deletePlayList(
            constants.playlistAddUrl(playListId), authManager.getAuthHeaders(null)
        )
        if (apiResult is ApiResponse.Success) {
            callOnSuccess(apiResult)
        }
        if (apiResult is ErrorCode) {
            callOnError(apiResult)
        }
        if (apiResult is ErrorMessage) {
            callOnException(apiResult)
        }
    }.onStart { emitLoading() }.flowOn(Dispatchers.IO)

    fun getPlayListDetail(playListId: String) = flow<PageState<GetPlaylistEntityResBody>> {
        val apiResult = apiManager.playListApi.getPlayListDetail(
            constants.playlistUrl(playListId),
            authManager.getAuthHeaders(null)
        )
        if (apiResult is ApiResponse.Success) {
            callOnSuccess(apiResult)
        }
        if (apiResult is ErrorCode) {
            callOnError(apiResult)
        }
        if (apiResult is ErrorMessage) {
            callOnException(apiResult)
        }
    }.onStart { emitLoading() }.flowOn(Dispatchers.IO)

    /**
     * The page size is 10 and the initial key is null. The factory lambda builds a fresh paging
     * source on every invalidation, because Paging 3 cannot reuse one that has been invalidated.
     */
    fun getMyLatestFavoriteItemsPaging() = Pager(
        PagingConfig(
            10
        ),
        null,
        { MyLatestFavoriteItemsPagingSource() }
    ).flow

    fun getMyUnlistedFavoriteItemsPaging() = Pager(
        PagingConfig(
            10
        ),
        null,
        { MyUnlistedFavoriteItemsPagingSource() }
    ).flow


    /**
     * The size argument only sets count. before is fixed at Int.MAX_VALUE, the largest value the
     * parameter can take.
     */
    fun getMyLatestFavoriteItems(size: Int) = flow<PageState<List<PlaylistEntityData>>> {
        val apiResult =
            apiManager.playListApi.getPlaylistEntities(
                constants.sessionKey,
                authManager.getAuthHeaders(null),
                before = 2147483647,
                count = size
            )
        if (apiResult is ApiResponse.Success) {
            // Only entries of type Post that carry a non-null post are stored. The emitted success
            // still holds the full, unfiltered body.
            val entries = apiResult.body.filter { playlistEntityData ->
                playlistEntityData.type == PostType.Post
            }
            val posts = entries.mapNotNull { it.post }
            // The database write finishes before the success state is emitted, so observers of
            // stored posts are updated by the time the UI gets the list. This flow has no catch,
            // so an exception from the write reaches the collector.
            database.updatePostExtraInfo(posts)
            callOnSuccess(apiResult)
        }
        if (apiResult is ErrorCode) {
            callOnError(apiResult)
        }
        if (apiResult is ErrorMessage) {
            callOnException(apiResult)
        }
    }.onStart { emitLoading() }.flowOn(Dispatchers.IO)
}
