/*
 * Formats a picked date as year/MM/DD and writes it to the edit dialog's text view and its view
 * model.
 */
package com.privovio.godofwealth2.view.lightup.edit

import android.app.DatePickerDialog
import android.widget.DatePicker
import java.text.DecimalFormat
import java.text.Format

class DatePickerListener(val fragment: GodLampEditDialog): DatePickerDialog.OnDateSetListener{
    override fun onDateSet(view: DatePicker?, year: Int, month: Int, dayOfMonth: Int) {
        val formatter: Format = DecimalFormat("#00")
        // DatePicker months start at 0, so month 2 and day 5 of 2020 give 2020/03/05.
        val birthday = "${year}/${formatter.format(month + 1)}/${formatter.format(dayOfMonth)}"
        fragment.binding!!.birthdayTextView.text = birthday
        fragment.editViewModel.setBirthday(birthday)
    }

}
