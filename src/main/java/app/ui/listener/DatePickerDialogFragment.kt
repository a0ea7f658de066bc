/*
 * Dialog fragment that shows a platform date picker preset to an optional birthday or else to
 * today, configured by a bundle built with createArguments. A chosen date flows from the dialog to
 * onDateSet and on to onDateSetListener. Optional flags add a button that reports today's date and
 * block dates before today.
 */
package app.ui.listener

import android.app.DatePickerDialog
import android.app.Dialog
import android.os.Bundle
import android.widget.DatePicker
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import com.privovio.godofwealth2.R
import com.privovio.godofwealth2.model.data.GodLamp
import java.util.Calendar

class DatePickerDialogFragment : DialogFragment(), DatePickerDialog.OnDateSetListener {

    var onDateSetListener: ((year: Int, month: Int, dayOfMonth: Int) -> Unit)? = null

    companion object ArgsFactory {
        /**
         * These keys must match the ones read in onCreateDialog; a null birthday makes the picker
         * open on today.
         */
        fun createArguments(
            birthday: GodLamp.Birthday? = null,
            backToday: Boolean = false,
            futureOnly: Boolean = false,
        ): Bundle {
            return bundleOf(
                "birthday" to birthday,
                "back_today" to backToday,
                "future_only" to futureOnly,
            )
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val birthday = arguments?.getParcelable<GodLamp.Birthday>("birthday")
        val backToday = arguments?.getBoolean("back_today") ?: false
        val futureOnly = arguments?.getBoolean("future_only") ?: false

        val calendar = Calendar.getInstance()
        val defaultYear = calendar.get(Calendar.YEAR)
        val defaultMonth = calendar.get(Calendar.MONTH)
        val defaultDayOfMonth = calendar.get(Calendar.DATE)
        // Birthday fields go straight into Calendar.set, so month is zero-based; the lenient
        // calendar rolls invalid days over, e.g. 2023, month 1, day 30 becomes 2 March, which is
        // why the fields are read back below.
        calendar.set(
            birthday?.year ?: defaultYear,
            birthday?.month ?: defaultMonth,
            birthday?.day ?: defaultDayOfMonth
        )
        val calendarYear = calendar[Calendar.YEAR]
        val calendarMonth = calendar[Calendar.MONTH]
        val calendarDayOfMonth = calendar[Calendar.DAY_OF_MONTH]
        val datePickerDialog = DatePickerDialog(
            requireActivity(), this,
            calendarYear, calendarMonth, calendarDayOfMonth
        )
        // 消除時分秒
        val todayCalender = Calendar.getInstance().apply {
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }
        if (backToday) {
            datePickerDialog.setButton(
                DatePickerDialog.BUTTON_NEGATIVE,
                getString(R.string.back_to_today),
                DatePickerClickListener(this, datePickerDialog, todayCalender)
            )
        }
        if (futureOnly) {
            // Midnight of today, so today itself stays selectable.
            datePickerDialog.datePicker.minDate = todayCalender.timeInMillis
        }
        return datePickerDialog
    }

    override fun onDateSet(view: DatePicker?, year: Int, month: Int, dayOfMonth: Int) {
        // month is zero-based, as Calendar uses it.
        onDateSetListener?.invoke(year, month, dayOfMonth)
    }
}
