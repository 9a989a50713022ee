/*
 * Renames a playlist and sets its visibility, writing each PageState the repository flow emits
 * into updateResult.
 */
package app.auth

import app.pages.PageState
import kotlinx.coroutines.flow.Flow

suspend fun PlaylistViewModel.updatePlayListCoroutine(id: String, name: String, isPublic: Boolean) {
    val res: Flow<PageState<Unit>> = repository.updatePlayList(
        playListId = id,
        name = name,
        isPublic = isPublic
    )

    res.collect {
        updateResult.value = it
    }
}
