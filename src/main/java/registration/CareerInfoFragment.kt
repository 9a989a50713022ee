/*
 * Shows a two-step career picker, switching between a facility list and a department list by the
 * shared view model's update state. initViews copies cached facility and department lists from
 * SchoolInfoCache into the view model, and onFinish observes them into two epoxy controllers.
 * Tapping an entry sends its key to updateUserInfo. The update result then shows a loading dialog,
 * toasts an error, or calls onNextAction. onSkip builds the dialog, listeners and controllers, so
 * it must run before onClear, onFinish or a tap on next.
 */
package registration

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.auth.CareerInfoViewModel
import app.auth.CareerInfoViewModel.UpdateState
import app.core.extension.showToast
import app.di6.SchoolInfoCache
import app.ui.dialog.BaseChatDialogFragment
import career.CareerClickListener
import app.pages.PageState as CoroutineResults
import chat.dialogs.LoadingDialog
import kotlin.NoWhenBranchMatchedException
import com.obtefen.police.R
import com.obtefen.police.databinding.FragmentCareerInfoBinding
import com.obtefen.police.mvvm.model.data.user.extra.CareerExtraInfo
import com.obtefen.police.mvvm.view.epoxy.controller.DepartmentController
import com.obtefen.police.mvvm.view.epoxy.controller.FacilityController
import org.koin.androidx.viewmodel.ext.android.getViewModel

class CareerInfoFragment : BaseChatDialogFragment<FragmentCareerInfoBinding>() {

    lateinit var onClickFacilityListener: CareerClickListener
    lateinit var departmentController: DepartmentController
    lateinit var onClickDepartmentListener: CareerClickListener
    /**
     * Set by the host; both callbacks are skipped while null.
     */
    var onNextAction: (() -> Unit)? = null
    var onBackAction: (() -> Unit)? = null
    private lateinit var loadingDialog: LoadingDialog

    // View model shared with the hosting activity
    private val viewModel: CareerInfoViewModel by lazy(LazyThreadSafetyMode.NONE) {
        // Created on first use with no synchronization, so it should first be read on one thread.
        // requireActivity throws if the fragment is not attached.
        requireActivity().getViewModel<CareerInfoViewModel>()
    }

    /**
     * Filled from arguments in onReset and read by onClear to show or hide the next and back
     * buttons.
     */
    var showNext = false
    var showBack = false
    /**
     * When true, initViews takes the list from getFilteredFacilities instead of facilityData.
     */
    var filterStudentAndOtherFacilities = false
    lateinit var facilityController: FacilityController

    override fun onReset() {
        // A null arguments bundle or a missing key leaves each flag false.
        showNext = arguments?.getBoolean("intent_show_next") ?: false
        showBack = arguments?.getBoolean("intent_show_back") ?: false
        filterStudentAndOtherFacilities = arguments?.getBoolean("intent_filter_student_and_other_facilities")
            ?: false
    }

    override fun onSelect() {
        // The next button advances without waiting for an update: it closes any visible loading
        // dialog, then calls onNextAction.
        setThrottledClick(binding.tvNextStep) {
            dismissLoadingAndNotify()
        }
        setThrottledClick(binding.ivBack) {
            onBackAction?.invoke()
        }
    }

    override fun onClear() {
        // Reads the lateinit controllers, which throw here unless onSkip has already assigned
        // them.
        binding.ervFacility.setAdapter(facilityController.adapter)
        binding.ervDepartment.setAdapter(departmentController.adapter)
        binding.tvNextStep.visibility = if (showNext) View.VISIBLE else View.GONE
        binding.ivBack.visibility = if (showBack) View.VISIBLE else View.GONE
        loadImageRes(binding.ivBack, R.drawable.icon_back)
    }

    override fun onSkip() {
        // The dialog is hosted by this fragment's child fragment manager, so it lives inside this
        // fragment.
        loadingDialog = LoadingDialog().apply {
            hostFragmentManager = this@CareerInfoFragment.childFragmentManager
        }

        onClickFacilityListener = object : CareerClickListener {
            override fun onClick(careerExtraInfo: CareerExtraInfo) {
                // A facility tap sends its key only as facility. The department listener below
                // sends its key only as position.
                viewModel.updateUserInfo(
                    facility = careerExtraInfo.key
                )
            }
        }
        onClickDepartmentListener = object : CareerClickListener {
            override fun onClick(careerExtraInfo: CareerExtraInfo) {
                viewModel.updateUserInfo(
                    position = careerExtraInfo.key
                )
            }
        }

        facilityController = FacilityController(onClickFacilityListener)
        departmentController = DepartmentController(onClickDepartmentListener)
    }

    private fun dismissLoadingAndNotify() {
        // Dismissing only when shown avoids acting on a dialog that was never displayed.
        // onNextAction runs either way.
        if (loadingDialog.isShowing()) {
            loadingDialog.dismissIfShowing()
        }
        onNextAction?.invoke()
    }

    override fun onFinish() {
        // Null states are ignored; Idle shows facilities, Done shows departments, and any other
        // state throws.
        viewModel.state.observe(viewLifecycleOwner) { state ->
            state ?: return@observe
            // Only one list is visible at a time. For any other state, both are hidden before the
            // title branch throws.
            binding.ervFacility.visibility = if (state == UpdateState.Idle) View.VISIBLE else View.GONE
            binding.ervDepartment.visibility = if (state == UpdateState.Done) View.VISIBLE else View.GONE
            binding.tvTitle.text = when (state) {
                UpdateState.Idle -> getString(R.string.career_info_title_facility)
                UpdateState.Done -> getString(R.string.career_info_title_department)
                else -> throw NoWhenBranchMatchedException()
            }
        }

        viewModel.facility.observe(viewLifecycleOwner) {
            facilityController.setData(it)
        }

        viewModel.department.observe(viewLifecycleOwner) {
            departmentController.setData(it)
        }

        // Loaded goes through dismissLoadingAndNotify, so a successful update both closes the
        // dialog and moves on through onNextAction.
        viewModel.updateResult.observe(viewLifecycleOwner) { result ->
            when (result) {
                is CoroutineResults.Loading -> loadingDialog.showSafely()
                is CoroutineResults.Loaded -> dismissLoadingAndNotify()
                is CoroutineResults.Failed -> {
                    // A failure closes the dialog without calling onNextAction. The toast appears
                    // only while baseActivity is non-null.
                    loadingDialog.dismissIfShowing()
                    baseActivity?.let { activity ->
                        showToast(0, activity, result.message)
                    }
                }
            }
        }

    }

    override fun initViews(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) {
        super.initViews(inflater, container, savedInstanceState)

        // Values are set directly on the view model's facility and department holders. A null
        // cache leaves the current value unchanged, so the lists keep whatever they held before.
        val facilityData = if (filterStudentAndOtherFacilities) {
            SchoolInfoCache.getFilteredFacilities()
        } else {
            SchoolInfoCache.facilityData
        }
        facilityData?.let {
            viewModel.facility.value = it
        }
        SchoolInfoCache.departmentData?.let {
            viewModel.department.value = it
        }
    }
}
