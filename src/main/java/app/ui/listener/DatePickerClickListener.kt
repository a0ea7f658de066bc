/*
 * Button listener that ignores whatever the picker shows and reports the fixed date held in
 * calendar to the fragment's onDateSet, so pressing the button acts like picking that date.
 */
package app.ui.listener

import android.app.DatePickerDialog
import android.content.DialogInterface
import java.util.Calendar

class DatePickerClickListener(
    private val fragment: DatePickerDialogFragment,
    private val datePickerDialog: DatePickerDialog,
    private val calendar: Calendar,
) : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface?, i: Int) {
        fragment.onDateSet(
            datePickerDialog.datePicker,
            calendar[Calendar.YEAR], calendar[Calendar.MONTH], calendar[Calendar.DAY_OF_MONTH]
        )
    }
}
