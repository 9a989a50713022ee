/*
 * Shows a full-screen form that creates a new playlist when playlistData is null, or edits the
 * name and privacy of an existing one. onConfirm fills the labels and fields for the chosen mode.
 * onClose wires the buttons, which launch the create or update work in the view model's scope.
 * onRetry observes the view model's results: it shows a loading dialog while work runs, closes
 * through the positive callback on success and shows a toast on failure. onNext has to run before
 * the buttons or observers are used, because it sets the lateinit viewModel and loadingDialog.
 */
package app.dialog.post

import androidx.lifecycle.viewModelScope
import app.auth.CreatePlaylistJob
import app.auth.PlaylistViewModel
import app.auth.updatePlayListCoroutine
import app.core.extension.showToast
import app.pages.PageState
import app.ui.BaseScreenFragment
import chat.dialogs.LoadingDialog
import com.obtefen.police.R
import com.obtefen.police.databinding.DialogCreateNewFavoriteBinding
import com.obtefen.police.mvvm.model.data.playlist.PlaylistData
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.getViewModel

/**
 * A null playlistData means create mode; any non-null value switches every branch below to update
 * mode.
 */
class UpdatePlaylistDialog(var playlistData: PlaylistData? = null) : BaseScreenFragment<DialogCreateNewFavoriteBinding>() {

    private lateinit var viewModel: PlaylistViewModel
    private lateinit var loadingDialog : LoadingDialog

    override fun onDismiss() {
    }

    override fun onClose() {
        binding.apply {
            tvCancel.throttleClick{ callOnNegative() }
            tvPositive.throttleClick{
                val name = binding.etPlaylistName.text.toString()
                val isPrivate = binding.swPrivate.isChecked
                // An empty name makes the positive click do nothing, with no message to the user.
                if(name.isNotEmpty()) {
                    val data = playlistData
                    // In create mode a CreatePlaylistJob is built with the view model as receiver
                    // and invoked at once inside the launched coroutine.
                    if(data == null) viewModel.viewModelScope.launch { viewModel.run { CreatePlaylistJob(this, name, isPrivate)() }  }
                    else {
                        // Only the id is taken from the held playlist; the name and privacy sent
                        // come from the form.
                        val playListId = data.playListId
                        viewModel.viewModelScope.launch { viewModel.run { updatePlayListCoroutine(playListId, name, isPrivate) }  }
                    }
                }
            }
        }
    }

    override fun onBack() {
    }

    override fun onNext() {
        loadingDialog = LoadingDialog().apply {
            // The loading dialog uses the activity's fragment manager, so it is shown apart from
            // this dialog.
            hostFragmentManager = this@UpdatePlaylistDialog.baseActivity!!.supportFragmentManager
        }
        // The view model is taken from the activity, so its result LiveData is shared with other
        // screens of that activity.
        viewModel = baseActivity!!.getViewModel<PlaylistViewModel>()
    }

    override fun onRetry() {
        viewModel.apply {
            // Both observers use the activity as lifecycle owner, so they stay registered for as
            // long as the activity lives, not this dialog.
            removeResult.observe(baseActivity!!){
                when(it){
                    is PageState.Loading -> {
                        loadingDialog.showSafely()
                    }
                    is PageState.Loaded -> {
                        loadingDialog.dismissIfShowing()
                        // A loaded remove result also closes this dialog as success, in the same
                        // way an update does.
                        callOnPositive()
                    }
                    is PageState.Failed->{
                        loadingDialog.dismissIfShowing()
                        baseActivity!!.showToast(message = it.message)
                    }
                    else -> {}
                }
            }
            updateResult.observe(baseActivity!!){
                when(it){
                    is PageState.Loading -> {
                        loadingDialog.showSafely()
                    }
                    is PageState.Loaded -> {
                        loadingDialog.dismissIfShowing()
                        callOnPositive()

                    }
                    is PageState.Failed -> {
                        loadingDialog.dismissIfShowing()
                        baseActivity!!.showToast(message = it.message)
                    }
                    else -> {}
                }
            }

        }
    }

    override fun onConfirm() {
        binding.apply {
            if(playlistData == null ){
                tvTitle.text = getString(R.string.playlist_create_new_playlist)
                tvPlaylistNameSubtitle.text = getString(R.string.playlist_create_new_playlist)
                tvPositive.text = getString(R.string.playlist_create_new_playlist_button)
                // Clearing the field drops any text left over from an earlier showing.
                etPlaylistName.setText(null)
                // A new playlist starts out private.
                swPrivate.isChecked = true
            }else{
                tvTitle.text = getString(R.string.playlist_update_playlist)
                tvPlaylistNameSubtitle.text = getString(R.string.playlist_update_playlist_name)
                tvPositive.text = getString(R.string.common_complete)
                etPlaylistName.setText(playlistData?.name)
                // A playlist with no privacy value falls back to private, the same default used in
                // create mode.
                swPrivate.isChecked = playlistData?.isPrivate?:true
            }

        }
    }

    override fun initContent() {
    }

    override fun isFullScreen(): Boolean = true

}
