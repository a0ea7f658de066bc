/*
 * Takes a date from a DatePickerDialog, formats it as year/MM/dd, writes it into the fragment's
 * label and passes the same text to the view model's setBirthday.
 */
package com.privovio.godofwealth2.view.fortune

import android.app.DatePickerDialog
import android.widget.DatePicker
import java.text.DecimalFormat

class FortuneDateSetListener(private val fragment: FortuneFragment) :
    DatePickerDialog.OnDateSetListener {

    override fun onDateSet(view: DatePicker?, year: Int, month: Int, dayOfMonth: Int) {
        val formatter = DecimalFormat("#00")
        // The picker's month is zero-based, hence +1, and "#00" pads to two digits, so month 0 and
        // day 5 become "01" and "05".
        val value = "$year/${formatter.format(month + 1)}/${formatter.format(dayOfMonth)}"
        fragment.binding!!.labelText.text = value
        fragment.wishViewModel.setBirthday(value)
    }
}
