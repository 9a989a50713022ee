/*
 * Writes the date picker's confirmed selection, a millisecond timestamp, into the fragment's
 * birth-date field as "yyyy/MM/dd". It uses the same zone as the fragment's parser, so the
 * fragment's text watcher accepts it.
 */
package dating.registration

import android.text.format.DateFormat
import com.google.android.material.datepicker.MaterialPickerOnPositiveButtonClickListener
import com.obtefen.desla.mvvm.model.data.getZoneId
import java.util.Calendar
import java.util.TimeZone

class BirthDateSelectListener(private val fragment: BirthDateFragment) : MaterialPickerOnPositiveButtonClickListener<Any?> {
    override fun onPositiveButtonClick(selection: Any?) {
        // A selection that is null or not a Long throws ClassCastException here.
        val timeInMillis = selection as Long
        fragment.binding.etBirthDate.setText(DateFormat.format(
            "yyyy/MM/dd",
            Calendar.getInstance(TimeZone.getTimeZone(getZoneId()))
                .apply { this.timeInMillis = timeInMillis }).toString())
    }
}
