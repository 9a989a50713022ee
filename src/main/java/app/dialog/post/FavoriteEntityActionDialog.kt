/*
 * Bottom sheet of actions for one saved entity: add it to a playlist, share it, or remove it from
 * the current playlist. onNext gets the shared playlist view model and builds two child dialogs on
 * the activity's fragment manager. onClose wires the rows to those dialogs, so onNext must run
 * first because both dialog fields are lateinit. The entity and playlist properties are read only
 * when the rows are shown or tapped.
 */
package app.dialog.post

import androidx.core.view.isVisible
import app.auth.PlaylistViewModel
import app.feed.PostType
import app.playlist.PostPlaylistItem
import app.playlist.toPlaylistItem
import app.ui.BaseFragment
import app.ui.dialog.CommonDialogFragment
import com.obtefen.police.R
import com.obtefen.police.databinding.DialogFavoriteEntityActionBinding
import com.obtefen.police.mvvm.model.data.playlist.PlaylistData
import com.obtefen.police.mvvm.model.data.playlist.PlaylistEntityData
import org.koin.androidx.viewmodel.ext.android.getViewModel

class FavoriteEntityActionDialog : BaseFragment<DialogFavoriteEntityActionBinding>() {
    private lateinit var viewModel: PlaylistViewModel
    private lateinit var favoriteListDialog: FavoriteListDialog
    private lateinit var confirmUnsaveDialog: CommonDialogFragment

    var entity: PlaylistEntityData? = null
    var playlist: PlaylistData? = null

    init {
        expandOnStart = true
        skipCollapsed = true
    }

    override fun onNext() {
        viewModel = baseActivity!!.getViewModel()
        // The destructive confirmation does nothing on its own; the unsave runs in the positive
        // callback set in onClose.
        confirmUnsaveDialog = CommonDialogFragment().apply {
            hostFragmentManager = this@FavoriteEntityActionDialog.baseActivity!!.supportFragmentManager
            configureFromResources(
                titleRes = R.string.playlist_remove_from_the_playlist,
                contentRes = R.string.playlist_remote_from_the_playlist_content,
                positiveTextRes = R.string.common_ok,
                negativeTextRes = R.string.common_cancel,
                isDestructive = true,
            )
        }
        favoriteListDialog = FavoriteListDialog().apply {
            hostFragmentManager = this@FavoriteEntityActionDialog.baseActivity!!.supportFragmentManager
        }
    }

    override fun onConfirm() = with(binding) {
        // Unsave is offered only when a playlist is set, which is what lets the positive callback
        // below use playlist!!.
        llUnsave.isVisible = playlist != null
    }

    override fun onClose() = with(binding) {
        llAddToPlaylist.throttleClick {
            // With no entity the click does nothing; otherwise the mapped entity becomes the list
            // dialog's item, and updateItem also shows that dialog.
            favoriteListDialog.updateItem(item = entity?.toPlaylistItem() ?: return@throttleClick)
        }
        llShare.throttleClick {}
        llUnsave.throttleClick {
            confirmUnsaveDialog.showSafely()
        }
        // Only a Post entity maps to an item to remove, keyed by its paramId; a null entity leaves
        // the playlist untouched.
        confirmUnsaveDialog.onPositiveCallback = {
            callOnPositive()
            val unSavableItem = when (entity?.type) {
                PostType.Post -> PostPlaylistItem(entity!!.paramId)
                null -> null
            }
            if (unSavableItem != null) {
                // isSaved = false asks the view model to drop this item from the playlist the
                // sheet was opened for.
                viewModel.updatePlaylistItemSaveState(playlistData = playlist!!, playlistItem = unSavableItem, isSaved = false)
            }
        }
    }

    override fun onBack() {}

    override fun onRetry() {}

    override fun zoomOnShow(): Boolean = false

    override fun onDismiss() {}
}
