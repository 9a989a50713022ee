/*
 * Shows two expandable lists, facilities and departments, from which the user picks up to three
 * post tags. Each choice is stored as a boolean keyed by the tag's value in the activity's
 * PostViewModel.orderedEntries. onNext fetches that view model and builds both Epoxy controllers
 * around one click listener. onBack binds their adapters to the recycler views, onClose wires the
 * expand and collapse headers, and onConfirm fills both lists. The view model and controllers are
 * lateinit, so onNext has to run before the other hooks or the listener, or Kotlin throws
 * UninitializedPropertyAccessException.
 */
package app.dialog.post

import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelStoreOwner
import app.auth.PostViewModel
import app.di6.SchoolInfoCache
import app.core.extension.useGridLayoutManager
import org.koin.androidx.viewmodel.ext.android.getViewModel
import career.CareerClickListener
import app.text.formatWithLocation
import app.ui.BaseFragment
import com.obtefen.police.R
import com.obtefen.police.databinding.DialogChoosePostTagsBinding
import com.obtefen.police.mvvm.model.data.user.extra.CareerExtraInfo
import com.obtefen.police.mvvm.model.data.user.extra.DepartmentData
import com.obtefen.police.mvvm.view.epoxy.controller.FacilityForCreatePostWithoutLocationController

class ChoosePostTagsDialog : BaseFragment<DialogChoosePostTagsBinding>() {

    private lateinit var postViewModel: PostViewModel

    /**
     * Both lists use the same controller class and the same listener, so a tap in either list
     * counts against one shared three-tag limit.
     */
    private lateinit var facilityController: FacilityForCreatePostWithoutLocationController
    private lateinit var departmentController: FacilityForCreatePostWithoutLocationController

    private lateinit var onClickFacilityListener: CareerClickListener


    override fun isFullScreen(): Boolean = true

    init {
        expandOnStart = true
        skipCollapsed = true
    }

    override fun onRetry() {

    }

    override fun onConfirm() {
        updateControllers()
    }

    override fun onClose() {
        binding.run {
            // Each header toggles its list between VISIBLE and GONE and swaps the arrow to match,
            // e.g. tapping an open list hides it and shows the down arrow.
            cvFacility.throttleClick {
                val currentVisibility = ervFacility.isVisible
                ervFacility.setVisibility(if (currentVisibility) View.GONE else View.VISIBLE)
                ivFacilityArrow.loadImage(
                    if (currentVisibility) R.drawable.icon_arrow_down else R.drawable.icon_arrow_up
                )
            }

            cvDepartment.throttleClick {
                val currentVisibility = ervDepartment.isVisible
                ervDepartment.setVisibility(if (currentVisibility) View.GONE else View.VISIBLE)
                ivDepartmentArrow.loadImage(
                    if (currentVisibility) R.drawable.icon_arrow_down else R.drawable.icon_arrow_up
                )
            }
        }
    }

    override fun onBack() {
        binding.run {
            ervFacility.adapter = facilityController.adapter
            // A grid with span count 1 lays the items out as a single column.
            useGridLayoutManager(1, ervFacility)

            ervDepartment.adapter = departmentController.adapter
            useGridLayoutManager(1, ervDepartment)
        }
    }

    override fun onNext() {
        val activity = baseActivity!!
        postViewModel = activity.getViewModel()

        onClickFacilityListener = object : CareerClickListener {
            override fun onClick(careerExtraInfo: CareerExtraInfo) {
                // Only entries whose value is true are counted; deselected keys stay in the map as
                // false and do not use up the limit.
                val selectedEntryCount =
                    postViewModel.orderedEntries.filterValues { selected -> selected }.size

                val currentSelectedEntry =
                    postViewModel.orderedEntries.getOrDefault(careerExtraInfo.value, false)
                // At most three tags can be selected at once
                if (!currentSelectedEntry && selectedEntryCount >= 3) return

                // Example: with three tags true, tapping a fourth returns above, while tapping one
                // of the three sets it to false and the count drops to two.
                postViewModel.orderedEntries[careerExtraInfo.value] = !currentSelectedEntry
                // Both lists are re-set after every accepted toggle, not only the list that was
                // tapped.
                updateControllers()
            }

        }

        facilityController =
            FacilityForCreatePostWithoutLocationController(onClickFacilityListener, postViewModel)
        departmentController =
            FacilityForCreatePostWithoutLocationController(onClickFacilityListener, postViewModel)
    }

    override fun onDismiss() {

    }

    /**
     * Flattens every facility's items into one list, labelling each item with its facility's
     * location combined with its value, while department data goes to its controller as cached. A
     * null cache or null data gives an empty list rather than an error. Example: two facilities
     * with two items each produce four entries.
     */
    private fun updateControllers() {
        val facilityInfos = ArrayList<CareerExtraInfo>()
        SchoolInfoCache.facilityData?.data?.forEach { facility ->
            facilityInfos.addAll(facility.items.map { facilityData ->
                CareerExtraInfo(
                    facilityData.key,
                    formatWithLocation(facility.location, facilityData.value)
                )
            })
        }
        facilityController.setData(DepartmentData(facilityInfos))

        departmentController.setData(DepartmentData(SchoolInfoCache.departmentData?.data.orEmpty()))
    }
}
