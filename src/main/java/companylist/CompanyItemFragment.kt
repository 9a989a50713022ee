/*
 * Shows one tab's page of companies in a two-column grid: those from the shared ReviewViewModel
 * whose location matches the location in this fragment's arguments. The lifecycle hooks depend on
 * each other. onSkip creates the adapter and the survey dialog that onClear and onSelect then use,
 * and onReset stores the location that onFinish filters by. Tapping a company opens its info
 * screen only once chatService reports the survey done; otherwise a dialog offers to open the
 * survey instead.
 */
package companylist

import android.content.Intent
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import app.auth.ReviewViewModel
import app.core.extension.applySpacing
import app.pages.PageState
import app.ui.dialog.BaseChatDialogFragment
import app.ui.dialog.CommonDialogFragment
import app.ui.lists.CompanyClickListener
import app.ui.lists.CompanyReviewAdapter
import app.ui.navigation.Navigation
import org.koin.androidx.viewmodel.ext.android.getViewModel
import com.obtefen.police.R
import com.obtefen.police.databinding.FragmentCompanyListItemBinding
import com.obtefen.police.mvvm.model.data.rate.Company
import com.obtefen.police.mvvm.view.rate.review.CompanyInfoActivity
import com.obtefen.police.mvvm.view.rate.survey.SurveyActivity

class CompanyItemFragment : BaseChatDialogFragment<FragmentCompanyListItemBinding>(), CompanyClickListener {
    /**
     * Resolved through Koin from the host activity on first use, so every company fragment of that
     * activity observes the same companies data; the fragment must be attached at that point.
     */
    private val viewModel: Lazy<ReviewViewModel> = lazy(LazyThreadSafetyMode.NONE) {
        requireActivity().getViewModel<ReviewViewModel>()
    }

    private var location = ""

    override fun onReset() {
        // Without the argument the location is empty, and then only companies whose location is
        // the empty string pass the filter in onFinish.
        location = arguments?.getString(INTENT_LOCATION) ?: ""
    }

    override fun onSelect() {
        // Requires onSkip to have run first, since goSurveyDialog is lateinit and assigning its
        // callback earlier throws.
        goSurveyDialog.onPositiveCallback = {
            val baseActivity = this.baseActivity!!
            Navigation.navigator.startActivitySafely(
                baseActivity, Intent(
                    baseActivity,
                    SurveyActivity::class.java
                ), R.anim.anim_right_slide_in, R.anim.anim_right_slide_out
            )
        }
    }

    private lateinit var companyReviewAdapter: CompanyReviewAdapter

    override fun onClear() {
        binding!!.run {
            rvCompany.layoutManager = GridLayoutManager(baseActivity!!, 2).apply {
                // Items of view type 2 take one column, every other type spans the full row
                spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    override fun getSpanSize(position: Int): Int {
                        // With two columns, two neighbouring type-2 items share one row, while a
                        // type-1 item occupies a row alone.
                        val viewType = companyReviewAdapter.getItemViewType(position)
                        return when (viewType) {
                            1 -> 2
                            2 -> 1
                            else -> 2
                        }
                    }
                }
            }
            // companyReviewAdapter must already have been created by onSkip at this point.
            rvCompany.adapter = companyReviewAdapter
            rvCompany.applySpacing(20, 20, 15, 15, 15, verticalSpacing = 15)
        }
    }

    override fun onSkip() {
        companyReviewAdapter = CompanyReviewAdapter(
            lifecycleScope,
            viewModel.value,
            this
        ).apply {
            itemWidth = CompanyReviewAdapter.ItemWidth.MatchParentWidth
            showRateCount = true
        }

        goSurveyDialog = CommonDialogFragment().apply {
            hostFragmentManager = this@CompanyItemFragment.childFragmentManager
            configureFromResources(
                titleRes = R.string.go_survey_dialog_title,
                contentRes = R.string.go_survey_dialog_content,
                positiveTextRes = R.string.common_ok,
                negativeTextRes = R.string.common_cancel
            )

        }
    }
    private lateinit var goSurveyDialog: CommonDialogFragment

    override fun onFinish() {
        // Observed with the view's lifecycle so updates stop when the view is destroyed; states
        // other than Loading and Loaded leave the views as they are.
        viewModel.value.companies.observe(viewLifecycleOwner) { pageState ->
            when (pageState) {
                is PageState.Loading -> {
                    binding!!.progressBar.visibility = View.VISIBLE
                    binding!!.rvCompany.visibility = View.GONE
                }
                is PageState.Loaded -> {
                    binding!!.progressBar.visibility = View.GONE
                    binding!!.rvCompany.visibility = View.VISIBLE
                    // Each Loaded state replaces the whole list rather than appending, and the
                    // full data-set notify redraws every row.
                    companyReviewAdapter.items.clear()
                    companyReviewAdapter.items.addAll(
                        pageState.data.filter { it.location == location }.map { CompanyReviewAdapter.Row.Data(it) }
                    )
                    companyReviewAdapter.notifyDataSetChanged()
                }
                else -> {
                }
            }
        }
    }

    override fun onCompanyClicked(company: Company) {
        // Only when this survey flag is set does the info screen open, with the company id under
        // the key intent_id.
        if (chatService.isSurveyDone) {
            val baseActivity = this.baseActivity!!
            Navigation.navigator.startActivitySafely(
                baseActivity, Intent(
                    baseActivity,
                    CompanyInfoActivity::class.java
                )
                    .apply {
                        putExtra("intent_id", company.companyId)
                    }, R.anim.anim_right_slide_in, R.anim.anim_right_slide_out
            )
        } else {
            goSurveyDialog.showSafely()
        }
    }

    companion object {
        const val INTENT_LOCATION = "intent_location"
    }
}
