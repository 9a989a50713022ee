/*
 * Shows a bottom menu for one playlist with two actions, rename and delete. Each action calls the
 * callback that the caller has set and then closes the menu as positive.
 */
package app.dialog.post

import app.auth.PlaylistViewModel
import app.ui.BaseFragment
import com.obtefen.police.databinding.DialogFavoriteActionBinding
import com.obtefen.police.mvvm.model.data.playlist.PlaylistData
import org.koin.androidx.viewmodel.ext.android.getViewModel

class FavoriteActionDialog : BaseFragment<DialogFavoriteActionBinding>() {

    var onChangeName: ((PlaylistData) -> Unit)? = null
    var onDeleteClick: (() -> Unit)? = null

    var playlist: PlaylistData? = null

    /**
     * Tells the base sheet to open fully expanded and not stop at a collapsed height.
     */
    init {
        this.expandOnStart = true
        this.skipCollapsed = true
    }

    override fun onNext() {
        val playlistViewModel: PlaylistViewModel = baseActivity!!.getViewModel()
    }

    override fun onConfirm() {

    }

    override fun onClose() {

        binding.llChangeName.throttleClick {
            // Rename is reported only if a playlist has been set, but the menu closes either way.
            playlist?.let {
                onChangeName?.invoke(it)
            }
            callOnPositive()
        }

        binding.llDelete.throttleClick {
            // The delete callback gets no argument, so the caller has to know which playlist the
            // menu was opened for.
            onDeleteClick?.invoke()
            callOnPositive()
        }

    }

    override fun initContent() {

    }

    override fun onRetry() {

    }

    override fun isFullScreen(): Boolean = false

    override fun onDismiss() {

    }

}
