/*
 * Bottom sheet that lists playlists so that one item can be saved to them or removed from them.
 * updateItem stores the item and shows the sheet. fetchPlaylists launches GetAllPlaylistsJob for
 * that item in the view model's scope, and the view model's playlistItems state switches between
 * the progress bar and the list. Adapter taps come back through the PlaylistListener methods. A
 * child UpdatePlaylistDialog opens with no playlist data, and confirming it refetches the list.
 */
package app.dialog.post

import androidx.core.view.isVisible
import androidx.lifecycle.viewModelScope
import app.auth.GetAllPlaylistsJob
import app.auth.PlaylistViewModel
import app.core.extension.applyPadding
import app.core.extension.useGridLayoutManager
import app.pages.PageState
import app.playlist.PlaylistItem
import app.ui.BaseFragment
import app.ui.lists.AddToPlaylistAdapter
import app.ui.lists.PlaylistListener
import com.obtefen.police.databinding.DialogFavoriteListBinding
import com.obtefen.police.mvvm.model.data.playlist.PlaylistData
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.getViewModel

class FavoriteListDialog : BaseFragment<DialogFavoriteListBinding>(), PlaylistListener {
    private lateinit var viewModel: PlaylistViewModel
    private lateinit var playlistAdapter: AddToPlaylistAdapter
    private lateinit var updateFavoriteDialog: UpdatePlaylistDialog

    /**
     * Set only by updateItem; fetchPlaylists and onPlaylistUpdate read it, so calling either one
     * earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var item: PlaylistItem

    override fun onNext() {
        viewModel = baseActivity!!.getViewModel()
        playlistAdapter = AddToPlaylistAdapter(this)
        updateFavoriteDialog = UpdatePlaylistDialog().apply {
            hostFragmentManager = this@FavoriteListDialog.baseActivity!!.supportFragmentManager
        }
    }

    override fun onClose() {
        updateFavoriteDialog.onPositiveCallback = {
            fetchPlaylists()
        }
    }

    override fun onConfirm() {
        fetchPlaylists()
    }

    override fun onRetry() {
        // The activity is the lifecycle owner, so updates keep arriving for as long as the
        // activity lives; Failed leaves the views as they were.
        viewModel.playlistItems.observe(baseActivity!!) {
            when (it) {
                is PageState.Loading -> {
                    binding.progressBar.isVisible = true
                    binding.rvPlaylist.isVisible = false
                }
                is PageState.Loaded -> {
                    binding.progressBar.isVisible = false
                    binding.rvPlaylist.isVisible = true
                    // The whole list is replaced, so the adapter is told that everything changed
                    // rather than given item-level updates.
                    playlistAdapter.items = it.data
                    playlistAdapter.notifyDataSetChanged()
                }
                is PageState.Failed -> {}
            }
        }
    }

    override fun onBack() = with(binding) {
        rvPlaylist.useGridLayoutManager(1)
        rvPlaylist.adapter = playlistAdapter
        rvPlaylist.applyPadding(top = 20, left = 10, right = 10, bottom = 10)
    }

    override fun zoomOnShow(): Boolean = false

    override fun onPlaylistUpdate(playlist: PlaylistData, isAdding: Boolean) {
        // isAdding is passed straight through as the save state of the stored item in the tapped
        // playlist.
        viewModel.updatePlaylistItemSaveState(playlist, item, isAdding)
    }

    override fun showUpdateDialog() {
        // Cleared so the dialog does not open with a playlist left over from an earlier use.
        updateFavoriteDialog.playlistData = null
        updateFavoriteDialog.showSafely()
    }

    override fun onPlaylistClick(playlist: PlaylistData) {
    }

    override fun onDismiss() {}

    fun fetchPlaylists() {
        // Copied into locals so the launched job keeps the view model and item as they were at
        // launch, even if updateItem later replaces item.
        val viewModel = viewModel
        val item = item
        viewModel.viewModelScope.launch { GetAllPlaylistsJob(viewModel, item)() }
    }

    fun updateItem(item: PlaylistItem) {
        // Stored before showSafely, so any fetch made while the sheet is showing reads this item.
        this.item = item
        showSafely()
    }
}
