/*
 * Shows a sheet where the user picks one value for a single dating-profile section, such as pets,
 * smoking or blood type, and writes that choice to the profile. The section and the editing flag
 * come from the fragment arguments. A fragment-scoped DatingViewModel2 holds the current choice:
 * it is seeded from the stored profile, shown through DatingInfoAdapter, and watched so the
 * confirm buttons are enabled only while a choice exists. Confirming or clearing writes through
 * the activity-shared DatingAccountViewModel. Leaving either calls onCloseCallback when editing,
 * or moves the shared registration step otherwise.
 */
package dating.registration

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.dating.ui.DatingInfoAdapter
import androidx.core.content.ContextCompat
import app.ui.BaseSheetFragment
import com.obtefen.desla.databinding.FragmentDatingRegistrationDatingInfoItemBinding
import com.obtefen.police.R
import dating2.AcademicDegree
import dating2.BloodType
import dating2.DatingInfoSection
import dating2.DayOff
import dating2.DrinkingHabit
import dating2.EatingHabit
import dating2.FitnessFrequency
import dating2.PetOwnership
import dating2.RelationshipStatus
import dating2.SmokingStatus
import app.core.extension.useGridLayoutManager
import extension.usePadding
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.get
import app.dating.DatingRepository
import app.billing2.DatingAccountViewModel
import app.billing2.updateProfile
import app.billing2.DatingViewModel2
import app.billing2.RegistrationViewModel
import app.billing2.RegistrationViewModel.RegistrationStep

class DatingInfoFragment : BaseSheetFragment<FragmentDatingRegistrationDatingInfoItemBinding>() {

    /**
     * Obtained with sharedViewModel, so the registration step it holds is shared with the host
     * activity and its other fragments.
     */
    private val sectionViewModel: RegistrationViewModel by sharedViewModel()

    private val infoViewModel: DatingAccountViewModel by sharedViewModel()
    /**
     * Obtained with viewModel, so each instance of this fragment has its own selection state.
     */
    private val datingViewModel: DatingViewModel2 by viewModel()

    /**
     * Resolved from Koin on first use. Only initViews reads it, to seed the current choice.
     */
    private val profileHolder: DatingRepository by lazy { get() }

    /**
     * Must be assigned by onReset before onClear or initViews read it, or the lateinit access
     * throws.
     */
    private lateinit var section: DatingInfoSection
    private var isEditing = false
    var onCloseCallback: (() -> Unit)? = null

    /**
     * Created in onSkip. Both onClear and initViews use it, so onSkip has to run before them.
     */
    private lateinit var datingInfoAdapter: DatingInfoAdapter

    override fun onReset() {
        // If arguments are missing, the cast of null to the non-null section type throws rather
        // than falling back to a default.
        section = arguments?.getSerializable("intent_dating_info_section") as DatingInfoSection
        // Defaults to false when arguments or the key are missing, so the sheet then behaves as a
        // registration step.
        isEditing = arguments?.getBoolean("intent_is_editing", false) ?: false
    }

    override fun onSelect() {
        binding.apply {
            // Back and close run the same action. Only one of them is visible at a time (see
            // onClear).
            ivBack.setThrottledClick {
                if (isEditing) {
                    onCloseCallback?.invoke()
                } else {
                    sectionViewModel.step.value = RegistrationStep.Gender
                }
            }

            ivClose.setThrottledClick {
                if (isEditing) {
                    onCloseCallback?.invoke()
                } else {
                    sectionViewModel.step.value = RegistrationStep.Gender
                }
            }

            tvBtnNext.setThrottledClick {
                submitSelection()
            }

            tvBtnOk.setThrottledClick {
                submitSelection()
            }

            // Writes an empty string to the profile field of the current section, using the same
            // section-to-parameter mapping as submitSelection.
            tvBtnClear.setThrottledClick {
                when (section) {
                    DatingInfoSection.Relation -> infoViewModel.updateProfile(relation = "")
                    DatingInfoSection.Pet -> infoViewModel.updateProfile(pet = "")
                    DatingInfoSection.Smoking -> infoViewModel.updateProfile(smoke = "")
                    DatingInfoSection.Drinking -> infoViewModel.updateProfile(drink = "")
                    DatingInfoSection.Fitness -> infoViewModel.updateProfile(workout = "")
                    DatingInfoSection.OffDay -> infoViewModel.updateProfile(dayOff = "")
                    DatingInfoSection.EatingHabit -> infoViewModel.updateProfile(foodie = "")
                    DatingInfoSection.BloodType -> infoViewModel.updateProfile(bloodType = "")
                    DatingInfoSection.AcademicDegree -> {}
                }
            }
        }
    }

    override fun onClear() {
        binding.apply {
            ivClose.visibility = if (isEditing) View.VISIBLE else View.GONE
            ivBack.visibility = if (isEditing) View.GONE else View.VISIBLE

            // The Relation section always uses the single Next button, even while editing.
            val isSingleMode = section == DatingInfoSection.Relation

            // The editing button row appears only when editing a non-Relation section, and Next is
            // shown in every other case. For example, editing Pet shows the row and hides Next;
            // editing Relation, or any section during registration, shows Next.
            llEditingButtons.visibility = if (isEditing && !isSingleMode) View.VISIBLE else View.GONE
            tvBtnNext.visibility = if (isEditing && !isSingleMode) View.GONE else View.VISIBLE


            rvInfo.useGridLayoutManager(1)
            rvInfo.usePadding(
                start = 30,
                end = 20,
                top = 35,
                bottom = 35
            )
            rvInfo.adapter = datingInfoAdapter
        }
    }

    override fun onSkip() {
        // Built with viewLifecycleOwner and the fragment-scoped view model, so the adapter can
        // observe the same selectedOption that onFinish watches.
        datingInfoAdapter = DatingInfoAdapter(viewLifecycleOwner, datingViewModel)
    }

    override fun onFinish() {
        // A null selection disables both confirm buttons and gives them the grey style; any
        // selection enables them and gives them the blue style. baseActivity is force-unwrapped,
        // so this throws if the fragment has no activity when the value changes.
        datingViewModel.selectedOption.observe(viewLifecycleOwner) {
            val enabled = (it != null)

            binding.tvBtnNext.setBackground(ContextCompat.getDrawable(baseActivity!!, if (enabled) R.drawable.background_2e6cb7_corner_180dp else R.drawable.background_eeeeee_corner_180dp))
            binding.tvBtnNext.setTextColor(ContextCompat.getColor(baseActivity!!, if (enabled) android.R.color.white else R.color.color_a3a3a3))
            binding.tvBtnNext.isEnabled = enabled

            binding.tvBtnOk.setBackground(ContextCompat.getDrawable(baseActivity!!, if (enabled) R.drawable.background_2e6cb7_corner_180dp else R.drawable.background_eeeeee_corner_180dp))
            binding.tvBtnOk.setTextColor(ContextCompat.getColor(baseActivity!!, if (enabled) android.R.color.white else R.color.color_a3a3a3))
            binding.tvBtnOk.isEnabled = enabled
        }
    }

    override fun initViews(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = super.initViews(inflater, container, savedInstanceState).apply {
        // The title resource is chosen from the section. coreActivity is force-unwrapped here.
        binding.tvTitle.text = coreActivity!!.getString(
            when (section) {
                DatingInfoSection.Relation -> R.string.dating_info_relation_title
                DatingInfoSection.Pet -> R.string.dating_info_pet_title
                DatingInfoSection.Smoking -> R.string.dating_info_smokes_title
                DatingInfoSection.Drinking -> R.string.dating_info_drinking_title
                DatingInfoSection.Fitness -> R.string.dating_info_fitness_title
                DatingInfoSection.OffDay -> R.string.dating_info_offday_title
                DatingInfoSection.EatingHabit -> R.string.dating_info_eating_habit_title
                DatingInfoSection.BloodType -> R.string.dating_info_blood_type_title
                DatingInfoSection.AcademicDegree -> R.string.dating_info_academic_degree_title
            }
        )

        // Each branch first seeds the selection with the value already stored in the profile, or
        // null when there is no profile, so the adapter and the button state start from it. It
        // then yields every constant of the matching enum as the list of options.
        val options = when (section) {
            DatingInfoSection.Relation -> {
                datingViewModel.selectOption(profileHolder.profile?.findRelation)
                RelationshipStatus.values().toList()
            }
            DatingInfoSection.Pet -> {
                datingViewModel.selectOption(profileHolder.profile?.pet)
                PetOwnership.values().toList()
            }
            DatingInfoSection.Smoking -> {
                datingViewModel.selectOption(profileHolder.profile?.smoke)
                SmokingStatus.values().toList()
            }
            DatingInfoSection.Drinking -> {
                datingViewModel.selectOption(profileHolder.profile?.drink)
                DrinkingHabit.values().toList()
            }
            DatingInfoSection.Fitness -> {
                datingViewModel.selectOption(profileHolder.profile?.workout)
                FitnessFrequency.values().toList()
            }
            DatingInfoSection.OffDay -> {
                datingViewModel.selectOption(profileHolder.profile?.holiday)
                DayOff.values().toList()
            }
            DatingInfoSection.EatingHabit -> {
                datingViewModel.selectOption(profileHolder.profile?.foodie)
                EatingHabit.values().toList()
            }
            DatingInfoSection.BloodType -> {
                datingViewModel.selectOption(profileHolder.profile?.bloodType)
                BloodType.values().toList()
            }
            DatingInfoSection.AcademicDegree -> {
                datingViewModel.selectOption(AcademicDegree.from(""))
                AcademicDegree.values().toList()
            }
        }

        // The list is submitted after the selection is seeded, so the adapter's first bind already
        // sees the seeded choice.
        datingInfoAdapter.submitList(options)
    }

    /**
     * Does nothing when no option is selected. The confirm buttons are disabled in that case
     * anyway by the observer in onFinish. Otherwise the selection's value is sent to the profile
     * parameter that matches the section. Pet, for example, goes to updateProfile(pet = ...).
     */
    private fun DatingInfoFragment.submitSelection() {
        datingViewModel.selectedOption.value?.let { selection ->
            when (section) {
                DatingInfoSection.Relation -> infoViewModel.updateProfile(relation = selection.value)
                DatingInfoSection.Pet -> infoViewModel.updateProfile(pet = selection.value)
                DatingInfoSection.Smoking -> infoViewModel.updateProfile(smoke = selection.value)
                DatingInfoSection.Drinking -> infoViewModel.updateProfile(drink = selection.value)
                DatingInfoSection.Fitness -> infoViewModel.updateProfile(workout = selection.value)
                DatingInfoSection.OffDay -> infoViewModel.updateProfile(dayOff = selection.value)
                DatingInfoSection.EatingHabit -> infoViewModel.updateProfile(foodie = selection.value)
                DatingInfoSection.BloodType -> infoViewModel.updateProfile(bloodType = selection.value)
                DatingInfoSection.AcademicDegree -> {}
            }
        }
    }

}
