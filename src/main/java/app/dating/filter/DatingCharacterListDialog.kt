/*
 * Shows a full-screen list of characters, sorted by first tag, from the dating view model owned by
 * the hosting activity. onNext fetches the view model and creates the adapter, onBack attaches the
 * adapter to the recycler view, onConfirm starts the loading job, and onRetry feeds each loaded
 * list to the adapter.
 */
package app.dating.filter

import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewModelScope
import app.billing2.CharacterListJob
import app.billing2.DatingViewModel
import app.core.extension.setItemSpacing
import app.core.extension.useGridLayoutManager
import app.dating.ui.CharacterListAdapter
import app.pages.PageState
import app.ui.BaseFragment
import com.obtefen.desla.databinding.DialogDatingCharacterListBinding
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.getViewModel

/**
 * Displays available characters, sorted by their first tag.
 */
class DatingCharacterListDialog : BaseFragment<DialogDatingCharacterListBinding>() {

    /**
     * Set in onNext; any override reading these fields before onNext runs throws.
     */
    private lateinit var datingViewModel: DatingViewModel
    private lateinit var characterListAdapter: CharacterListAdapter

    override fun onConfirm() {
        datingViewModel.viewModelScope.launch(block = CharacterListJob(datingViewModel, null))
    }

    override fun onClose() {
        binding.ivClose.throttleClick {
            dismissDialog()
        }
    }

    override fun onBack() {
        useGridLayoutManager(1, binding.rvCharacter)
        binding.rvCharacter.setItemSpacing(
            start = 30,
            end = 30
        )
        binding.rvCharacter.adapter = characterListAdapter
    }

    override fun onNext() {
        expandOnStart = true
        skipCollapsed = true
        val activity = baseActivity!!
        datingViewModel = activity.getViewModel()
        characterListAdapter = CharacterListAdapter()
    }

    override fun isFullScreen(): Boolean {
        return true
    }

    override fun onRetry() {
        // The activity is the lifecycle owner, so observation lasts as long as the activity rather
        // than this fragment; Loading and Failed leave the list unchanged.
        datingViewModel.characterListState.observe(baseActivity!!) {
            when (it) {
                is PageState.Loaded -> {
                    // Sorting makes a new list; each character needs at least one tag, as the
                    // comparator reads the first.
                    characterListAdapter.submitList(it.data.sortedWith(CharacterTagComparator()))
                }

                is PageState.Loading -> {
                }

                is PageState.Failed -> {
                }
            }
        }
    }

    override fun onDismiss() {
    }
}
