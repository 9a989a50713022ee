/*
 * Drives a bottom-sheet search filter for dating matches: gender, distance, age range and job
 * tags. It uses three view models fetched from the host activity. onNext must run before the other
 * hooks because it fills the lateinit view models. onConfirm seeds the controls from the stored
 * profile and locks them for non-members, and onClose wires listeners that write into the filter
 * view model. applyFilters reads that state back, requests filtered users and saves the profile,
 * and the result count returns through the filteredUsers observer set up in onRetry.
 */
package app.dating.filter

import android.content.res.ColorStateList
import android.graphics.Typeface
import android.widget.SeekBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.ui.BaseFragment as BaseBottomSheetDialog
import com.github.guilhe.views.SeekBarRangedView
import com.obtefen.desla.databinding.DialogDatingFilterBinding
import com.obtefen.desla.databinding.ViewFilterTagBinding
import com.obtefen.police.R
import dating.navigation.DatingNavigation
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.getViewModel
import career.Job
import app.dating.DatingRepository
import app.pages.PageState
import app.billing2.DatingAccountViewModel
import app.billing2.updateProfile
import app.billing2.DatingFilterViewModel
import app.billing2.DatingViewModel

class DatingFilterDialog : BaseBottomSheetDialog<DialogDatingFilterBinding>() {
        /**
         * Assigned in onNext; reading any of these three earlier throws
         * UninitializedPropertyAccessException.
         */
        lateinit var viewModel: DatingFilterViewModel
        lateinit var datingViewModel: DatingViewModel
        lateinit var datingAccountViewModel: DatingAccountViewModel

        /**
         * Injected lazily by Koin; supplies the stored profile, the membership check and the raw
         * shared preferences holding the user's location.
         */
        private val preferences: DatingRepository by inject()

        override fun onNext() {
            dismissOnTouchOutside = true
            dismissOnBackPressed = true
            // Resolved against the activity, so these are the activity's instances rather than
            // ones owned by the dialog.
            viewModel = baseActivity!!.getViewModel()
            datingViewModel = baseActivity!!.getViewModel()
            datingAccountViewModel = baseActivity!!.getViewModel()
        }

        override fun onRetry() {
            // The activity is the lifecycle owner, so these observers stay attached for as long as
            // the activity lives, not only while the sheet is shown.
            viewModel.genderState.observe(baseActivity!!, {
                it?.let { gender ->
                    binding.run {
                        // Exactly one option is highlighted per emitted gender; a null emission
                        // leaves the current styling untouched.
                        styleGenderOption(tvMale, gender == DatingFilterViewModel.Gender.Male)
                        styleGenderOption(tvFemale, gender == DatingFilterViewModel.Gender.Female)
                        styleGenderOption(tvAnyone, gender == DatingFilterViewModel.Gender.Anyone)
                    }
                }
            })

            viewModel.distance.observe(baseActivity!!) {
                it?.run {
                    // Metres are shown as kilometres, e.g. 25000 metres becomes 25.0 in the format
                    // string.
                    binding.tvDistance.text =
                        baseActivity!!.getString(R.string.dating_filter_distance, meters.toFloat() / 1000)
                }
            }

            viewModel.ageRange.observe(baseActivity!!, {
                it?.run {
                    binding.tvAgeRange.text =
                        baseActivity!!.getString(R.string.dating_filter_age, first.years, second.years)
                }
            })

            datingViewModel.filteredUsers.observe(baseActivity!!, {
                it?.run {
                    when (this) {
                        is PageState.Loading -> {}
                        is PageState.Loaded -> {
                            binding.tvFilterResult.text = baseActivity!!.getString(
                                when (data.total) {
                                    0 -> R.string.dating_filter_result_1
                                    in 0..75 -> R.string.dating_filter_result_2
                                    in 75..150 -> R.string.dating_filter_result_3
                                    else -> R.string.dating_filter_result_4
                                }
                            )
                        }
                        is PageState.Failed -> {}
                    }
                }
            })

            datingAccountViewModel.updateState.observe(baseActivity!!, {
                // Each state is matched, but none of them changes the view.
                when (it) {
                    is PageState.Loading -> {}
                    is PageState.Loaded -> {}
                    is PageState.Failed -> {}
                }
            })
        }

        override fun onConfirm() {
            // Falls back to 100000 metres when there is no profile or no stored distance, the same
            // default that applyFilters uses.
            val matchDistance = preferences.profile?.matchDistance ?: 100000L
            binding.sbDistance.setProgress(matchDistance.toInt(), false)
            // Set explicitly because onProgressChanged only fires when the progress actually
            // changes, so the label would otherwise stay empty if the stored value matched the
            // current progress.
            viewModel.distance.value = DatingFilterViewModel.Distance(matchDistance)

            // A stored minimum of 0 and a stored maximum of 100 count as unset, e.g. a profile of
            // 0..100 shows 18..60 and 25..100 shows 25..60; the view model's ageRange is not
            // written here.
            val ageMin = preferences.profile?.ageMin?.takeIf { it != 0 } ?: 18
            val ageMax = preferences.profile?.ageMax?.takeIf { it != 100 } ?: 60
            binding.sbrvAge.run {
                setSelectedMinValue(ageMin.toFloat())
                setSelectedMaxValue(ageMax.toFloat())
            }

            // Read once; the click lambdas below capture this value, so a change in membership
            // only takes effect when onConfirm runs again.
            val isMember = preferences.hasActiveMembership()

            binding.run {
                sbDistance.isEnabled = isMember
                sbDistance.isFocusable = isMember
                sbDistance.isFocusableInTouchMode = isMember

                sbrvAge.isEnabled = isMember
                sbrvAge.isFocusable = isMember
                sbrvAge.isFocusableInTouchMode = isMember

                llJob.isEnabled = isMember
                llJob.isFocusable = isMember
                llJob.isFocusableInTouchMode = isMember

                // Tapping a locked section as a non-member opens the payment screen; for members
                // these handlers do nothing.
                llDistance.throttleClick(!isMember) {
                    if (!isMember) {
                        DatingNavigation.openPayment(baseActivity!!)
                    }
                }
                llAge.throttleClick(!isMember) {
                    if (!isMember) {
                        DatingNavigation.openPayment(baseActivity!!)
                    }
                }
                llJob.throttleClick(!isMember) {
                    if (!isMember) {
                        DatingNavigation.openPayment(baseActivity!!)
                    }
                }
            }
        }

        override fun onBack() {
        }

        override fun onDismiss() {

        }

        override fun isFullScreen(): Boolean = false

        /**
         * Rebuilds every job tag as unselected, so it also acts as the reset behind tvAnyJob.
         */
        fun populateJobFilters() {
            val isMember = preferences.hasActiveMembership()

            binding.flJobs.removeAllViews()

            // Clearing both the views and the map keeps them paired: one tag and one false entry
            // per Job value.
            viewModel.selectedJobs.clear()

            Job.values().forEach { job ->
                val tag = ViewFilterTagBinding
                    .inflate(layoutInflater)
                    .apply {
                        tvName.text = job.getDisplayName(baseActivity!!)
                        viewModel.selectedJobs.put(job.value, false)
                        styleJobTag(this, false)
                        llRoot.throttleClick {
                            if (isMember) {
                                // Job.VOID clears every selection and restyles every tag currently
                                // in the container as unselected.
                                if (job == Job.VOID) {
                                    viewModel.selectedJobs.apply {
                                        forEach {
                                            put(it.key, false)
                                        }
                                    }
                                    for (i in 0 until binding.flJobs.childCount) {
                                        styleJobTag(ViewFilterTagBinding.bind(binding.flJobs.getChildAt(i)), false)
                                    }
                                } else {
                                    // The expression parses as a comparison with false, so a
                                    // stored false becomes true, a true becomes false and a
                                    // missing key becomes false; the VOID entry and the tapped
                                    // job's entry are both flipped this way.
                                    viewModel.selectedJobs.put(
                                        Job.VOID.value,
                                        viewModel.selectedJobs[Job.VOID.value] == true.not()
                                    )
                                    viewModel.selectedJobs.put(
                                        job.value,
                                        viewModel.selectedJobs[job.value] == true.not()
                                    )
                                }

                                // The tag is styled from the map; after a VOID tap this is always
                                // false.
                                styleJobTag(this, viewModel.selectedJobs[job.value] ?: false)
                                updateAnyJobState(isAllJobsSelected())

                                applyFilters()
                            } else {
                                DatingNavigation.openPayment(baseActivity!!)
                            }
                        }
                    }
                binding.flJobs.addView(tag.root)
            }

            updateAnyJobState(isAllJobsSelected())

            applyFilters()
        }

        /**
         * Returns true both when nothing is selected and when every job is selected, e.g. 0 of N
         * or N of N gives true, while 1 of N gives false.
         */
        fun isAllJobsSelected(): Boolean {
            val all = Job.values()
            val selected = viewModel.selectedJobs.filterValues { it }
            return selected.size == all.size || selected.isEmpty()
        }

        /**
         * The "any job" chip reuses the gender styling. A null state falls back to checking
         * whether the map is empty or has no true entry.
         */
        fun updateAnyJobState(state: Boolean?) {
            binding.run {
                styleGenderOption(
                    tvAnyJob,
                    state ?: viewModel.selectedJobs.let {
                        it.isEmpty() || it.any { entry -> entry.value }.not()
                    }
                )
            }
        }

        override fun onClose() {
            binding.run {
                // Gender taps only set the LiveData, which the observer in onRetry turns into
                // styling; they do not call applyFilters.
                tvMale.throttleClick {
                    viewModel.genderState.value = DatingFilterViewModel.Gender.Male
                }

                tvFemale.throttleClick {
                    viewModel.genderState.value = DatingFilterViewModel.Gender.Female
                }

                tvAnyone.throttleClick {
                    viewModel.genderState.value = DatingFilterViewModel.Gender.Anyone
                }

                tvAnyJob.throttleClick {
                    // Membership is checked at tap time here, unlike the job tags, which use the
                    // value captured when they were built.
                    if (preferences.hasActiveMembership()) {
                        populateJobFilters()
                    } else {
                        DatingNavigation.openPayment(baseActivity!!)
                    }
                }

                sbDistance.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                    override fun onProgressChanged(
                        seekBar: SeekBar,
                        progress: Int,
                        fromUser: Boolean
                    ) {
                        // Progress is taken directly as metres; the label updates while dragging,
                        // but the search runs only when the thumb is released.
                        viewModel.distance.value = DatingFilterViewModel.Distance(progress.toLong())
                    }

                    override fun onStartTrackingTouch(seekBar: SeekBar?) {
                    }

                    override fun onStopTrackingTouch(seekBar: SeekBar) {
                        applyFilters()
                    }
                })

                sbrvAge.setActionCallback(object : SeekBarRangedView.SeekBarRangedChangeCallback {
                    // Float thumb values are truncated, e.g. 24.7 becomes age 24; onChanging only
                    // updates the label, while onChanged also runs the search.
                    override fun onChanging(downValue: Float, upValue: Float) {
                        viewModel.ageRange.value = Pair(
                            DatingFilterViewModel.Age(downValue.toInt()),
                            DatingFilterViewModel.Age(upValue.toInt())
                        )
                    }

                    override fun onChanged(downValue: Float, upValue: Float) {
                        viewModel.ageRange.value = Pair(
                            DatingFilterViewModel.Age(downValue.toInt()),
                            DatingFilterViewModel.Age(upValue.toInt())
                        )

                        applyFilters()
                    }
                })
            }
        }

        fun applyFilters() {
            // For non-members nothing is requested or saved.
            if (preferences.hasActiveMembership()) {
                // The default bounds 18 and 60 are sent as no limit
                var minAge = viewModel.ageRange.value?.let {
                    if (it.first.years == 18) {
                        null
                    } else {
                        it.first.years
                    }
                }

                var maxAge = viewModel.ageRange.value?.let {
                    if (it.second.years == 60) {
                        null
                    } else {
                        it.second.years
                    }
                }

                // Uses the same 100000-metre default as onConfirm when no distance has been set.
                val distance = viewModel.distance.value?.meters ?: 100000

                val jobs = viewModel.selectedJobs
                    .filterValues { it }.map { it.key }.sorted()

                // The location is stored as floats and defaults to 0F when absent; longitude is
                // passed before latitude.
                datingViewModel.loadFilteredUsers(
                    preferences.sharedPreferences.getFloat(DatingRepository.KEY_USER_LONGITUDE, 0F)
                        .toDouble(),
                    preferences.sharedPreferences.getFloat(DatingRepository.KEY_USER_LATITUDE, 0F)
                        .toDouble(),
                    minAge,
                    maxAge,
                    distance
                )

                // The profile is saved with the same bounds, so a default end is stored as null,
                // and jobPosition is sent as an empty list.
                datingAccountViewModel.updateProfile(
                    jobPosition = emptyList(),
                    ageMin = minAge,
                    ageMax = maxAge,
                    matchDistance = distance
                )
            }
        }

        /**
         * Selected tags get the highlighted rounded background, bold text and white text;
         * unselected ones get the plain background, normal weight and color_979797.
         */
        fun styleJobTag(
            tv: ViewFilterTagBinding,
            selected: Boolean
        ) {
            tv.apply {
                tvName.background = ContextCompat.getDrawable(
                    baseActivity!!,
                    if (selected) {
                        R.drawable.background_ff9900_corner_180dp
                    } else {
                        R.drawable.background_ffffff_corner_180dp
                    }
                )
                // Typeface.create is called with the current typeface, so the font family is kept
                // and only the weight changes.
                tvName.typeface = Typeface.create(tvName.typeface, if (selected) Typeface.BOLD else Typeface.NORMAL)
                tvName.setTextColor(
                    ColorStateList.valueOf(
                        ContextCompat.getColor(
                            baseActivity!!,
                            if (selected) android.R.color.white else R.color.color_979797
                        )
                    )
                )
            }
        }

        /**
         * Uses the same styling rules as styleJobTag, but applies them to a plain TextView; it is
         * used for the gender options and tvAnyJob.
         */
        private fun styleGenderOption(
            textView: TextView,
            selected: Boolean
        ) {
            textView.apply {
                background = ContextCompat.getDrawable(
                    baseActivity!!,
                    if (selected) {
                        R.drawable.background_ff9900_corner_180dp
                    } else {
                        R.drawable.background_ffffff_corner_180dp
                    }
                )
                typeface = Typeface.create(typeface, if (selected) Typeface.BOLD else Typeface.NORMAL)
                setTextColor(
                    ColorStateList.valueOf(
                        ContextCompat.getColor(
                            baseActivity!!,
                            if (selected) android.R.color.white else R.color.color_979797
                        )
                    )
                )
            }
        }
    }
