/*
 * This bottom-sheet step collects a birth date of at least 18 years ago, in "yyyy/MM/dd" form,
 * either during registration or when editing a profile. onSkip builds the parser, the picker and
 * its listener, so it must run before onStart and onSelect touch these lateinit fields. onStart
 * and onStop attach and detach the picker listener, which writes the chosen date into the text
 * field. A text watcher then re-parses the field and enables Next only for valid text. Next either
 * updates the profile or stores the date and moves the shared registration flow to the Gender
 * step.
 */
package dating.registration

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.CompositeDateValidator
import com.google.android.material.datepicker.DateValidatorPointBackward
import com.google.android.material.datepicker.MaterialDatePicker
import com.obtefen.desla.mvvm.model.data.getZoneId
import com.obtefen.desla.databinding.FragmentDatingRegistrationBirthDateItemBinding
import com.obtefen.police.R
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import app.ui.BaseSheetFragment
import app.billing2.DatingAccountViewModel
import app.billing2.birthDate
import app.billing2.updateProfile
import app.billing2.RegistrationViewModel

class BirthDateFragment : BaseSheetFragment<FragmentDatingRegistrationBirthDateItemBinding>() {

    /**
     * These three fields are created in onSkip. Reading them earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var datePickerDialog: MaterialDatePicker<Long>
    private lateinit var onDateSelectListener: BirthDateSelectListener
    private lateinit var dateFormat: SimpleDateFormat

    private val registrationViewModel: RegistrationViewModel by sharedViewModel()
    private val dateViewModel: DatingAccountViewModel by sharedViewModel()
    /**
     * This flag is read from the "intent_is_editing" argument in onReset and defaults to false. It
     * decides whether Next and Back act on the profile or on the registration steps.
     */
    private var isEditing = false
    /**
     * Back invokes this only in editing mode. If it is null, nothing happens.
     */
    var onBackCallback: (() -> Unit)? = null

    override fun onReset() {
        isEditing = arguments?.getBoolean("intent_is_editing", false) ?: false
    }

    override fun onStart() {
        super.onStart()
        // This is paired with the removal in onStop, so the listener is registered once per start
        // and is never added twice across restarts.
        datePickerDialog.addOnPositiveButtonClickListener(onDateSelectListener)
    }

    override fun onStop() {
        super.onStop()
        datePickerDialog.removeOnPositiveButtonClickListener(onDateSelectListener)
    }

    override fun onSelect() {
        // The text is parsed once to check it and again to use it. A non-lenient parse throws on
        // malformed or impossible dates, and the click then does nothing.
        binding.tvBtnNext.throttlingClick {
            val dateString = binding.etBirthDate.text.toString()
            var isValidDate = true
            try {
                dateFormat.parse(dateString)
            } catch (exception: Exception) {
                isValidDate = false
            }

            if (isValidDate) {
                dateFormat.parse(dateString)?.let { date ->
                    val birthDate = date.time / 1000
                    // Editing saves straight to the profile. Registration only keeps the value and
                    // advances the shared step, so the date is sent later with the other answers.
                    if (isEditing) {
                        dateViewModel.updateProfile(newBirthDate = birthDate)
                    } else {
                        dateViewModel.birthDate = birthDate
                        registrationViewModel.currentStep.value = RegistrationViewModel.RegistrationStep.Gender
                    }
                }
            }
        }

        binding.ivBack.throttlingClick {
            // Outside editing mode, Back returns the shared flow to the Name step instead of
            // closing anything.
            if (isEditing) onBackCallback?.invoke() else registrationViewModel.currentStep.setValue(
                RegistrationViewModel.RegistrationStep.Name
            )
        }

        binding.etBirthDate.throttlingClick {
            // The picker is shown through the host activity's fragment manager. If the fragment is
            // detached, baseActivity!! throws.
            datePickerDialog.show(baseActivity!!.supportFragmentManager, "")
        }

        // The button is re-validated on every change, including text set by
        // BirthDateSelectListener. Only text that the strict parser accepts enables Next.
        binding.etBirthDate.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) { }
            override fun afterTextChanged(s: Editable?) { }
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                var isValidDate = true
                try {
                    dateFormat.parse(s.toString())
                } catch (exception: Exception) {
                    isValidDate = false
                }
                setNextButtonEnabled(isValidDate)
            }
        })
    }

    override fun onClear() {
        binding.tvBtnNext.setText(
            baseActivity!!.getString(if (isEditing) {
                R.string.common_complete
            } else {
                R.string.common_continue
            })
        )
    }

    override fun onSkip() {
        // This pattern matches the text written by BirthDateSelectListener. isLenient = false
        // rejects a day like 02/30 instead of rolling it into the next month.
        dateFormat = SimpleDateFormat("yyyy/MM/dd", Locale.TAIWAN).apply {
            timeZone = TimeZone.getTimeZone(getZoneId())
            isLenient = false
        }

        val builder = MaterialDatePicker.Builder.datePicker()
        val constraintsBuilder = CalendarConstraints.Builder()

        // Subtracting 18 years from the current moment sets the cutoff.
        // DateValidatorPointBackward.before lets the picker offer only dates before that point.
        val instance = Calendar.getInstance(TimeZone.getTimeZone(getZoneId()))
        instance.add(Calendar.YEAR, -18)
        constraintsBuilder.setValidator(CompositeDateValidator.allOf(listOf(
            DateValidatorPointBackward.before(instance.timeInMillis)
        )))


        with(builder) {
            setCalendarConstraints(constraintsBuilder.build())
            setTheme(R.style.DatingMaterialCalendarTheme)
            datePickerDialog = build()
        }

        // The listener keeps this fragment so it can reach the binding when a date is confirmed.
        onDateSelectListener = BirthDateSelectListener(this)
    }

    override fun onFinish() { }

    override fun initViews(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) {
        super.initViews(inflater, container, savedInstanceState)
        // Next starts disabled because the field is empty, and the text watcher enables it later.
        setNextButtonEnabled(false)
    }

    /**
     * Background, text colour and clickability all switch together, so a greyed button can never
     * be pressed.
     */
    private fun setNextButtonEnabled(isEnable: Boolean) {
        binding.tvBtnNext.background = ContextCompat.getDrawable(
            baseActivity!!,
            if (isEnable) {
                R.drawable.background_2e6cb7_corner_180dp
            } else {
                R.drawable.background_eeeeee_corner_180dp
            }
        )

        binding.tvBtnNext.setTextColor(if (isEnable) {
            ContextCompat.getColor(baseActivity!!, android.R.color.white)
        } else {
            ContextCompat.getColor(baseActivity!!, R.color.color_a3a3a3)
        })

        binding.tvBtnNext.isEnabled = isEnable
    }
}
