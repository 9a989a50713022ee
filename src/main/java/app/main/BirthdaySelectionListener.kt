/*
 * Handles the positive click of a Material date picker by writing the picked epoch millis as
 * yyyy/MM/dd into the profile editor's birthday field.
 */
package app.main

import android.text.format.DateFormat
import com.google.android.material.datepicker.MaterialPickerOnPositiveButtonClickListener
import com.obtefen.desla.mvvm.model.data.getZoneId
import com.obtefen.police.mvvm.view.main.EditMyProfileActivity
import java.util.Calendar
import java.util.TimeZone

class BirthdaySelectionListener(
    private val activity: EditMyProfileActivity,
) : MaterialPickerOnPositiveButtonClickListener<Long> {
    
    override fun onPositiveButtonClick(selection: Long) {
        val tvBirthday = activity.binding.tvBirthday
        // The zone from getZoneId decides which calendar day the millisecond value falls on.
        val calendar = Calendar.getInstance(TimeZone.getTimeZone(getZoneId()))
        calendar.timeInMillis = selection
        tvBirthday.text = DateFormat.format("yyyy/MM/dd", calendar).toString()
    }
    
}
