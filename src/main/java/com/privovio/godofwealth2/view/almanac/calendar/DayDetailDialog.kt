/*
 * Shows one almanac day in an alert dialog: the title, then the date as yyyy/MM/dd above the
 * message.
 */
package com.privovio.godofwealth2.view.almanac.calendar

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The selected day's good and bad activities, under its title and date.
 */
class DayDetailDialog(val fragment: Fragment, val title: String, val message: String, val date: Date) {

    fun show() {
        // requireContext throws if the fragment is detached; OK has no listener, so it only
        // dismisses the dialog.
        AlertDialog.Builder(fragment.requireContext())
            .setTitle(title)
            .setMessage(SimpleDateFormat("yyyy/MM/dd", Locale.TAIWAN).format(date) + "\n" + message)
            .setPositiveButton(android.R.string.ok, null)
            .show()
    }
}
