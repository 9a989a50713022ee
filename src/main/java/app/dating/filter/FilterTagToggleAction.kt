/*
 * Toggles one job tag in the dialog's filter state, or opens payment when selected is false.
 */
package app.dating.filter

import com.obtefen.desla.databinding.ViewFilterTagBinding
import dating.navigation.DatingNavigation
import career.Job

class FilterTagToggleAction(
    private val selected: Boolean,
    private val filterDialog: DatingFilterDialog,
    private val tag: Job,
    private val tagBinding: ViewFilterTagBinding
) : () -> Unit {
    override fun invoke() {
        if (!selected) {
            DatingNavigation.openPayment(filterDialog.baseActivity!!)
            return
        }
        // An absent entry counts as unselected, so the first tap selects the tag.
        val newSelectedValue = !filterDialog.viewModel.tagSelections.getOrDefault(tag.value, false)
        filterDialog.viewModel.tagSelections[tag.value] = newSelectedValue
        // Once every job is selected the whole tag list is rebuilt instead of restyling one tag;
        // the any-job state and filters refresh either way.
        val isAllItem = filterDialog.isAllJobsSelected()
        if (isAllItem) {
            filterDialog.populateJobFilters()
        } else {
            filterDialog.styleJobTag(tagBinding, newSelectedValue)
        }
        filterDialog.updateAnyJobState(isAllItem)
        filterDialog.applyFilters()
    }
}
