package com.privovio.godofwealth2.view.almanac

import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.privovio.godofwealth2.R
import com.privovio.godofwealth2.model.ViewState
import com.privovio.godofwealth2.view.worship.wish.edit.WishEditViewModel
import com.privovio.loginlibrary.view.bind.cellphone.verify.MemberBindCellphoneVerifyActivity
import com.haibin.calendarview.CalendarView
import io.reactivex.functions.Action
import java.util.Calendar
import smsconsent.SmsConsentHelper

/**
 * Callback shared by several unrelated callers; each callback casts [target] to its own owner.
 */
class CallbackDispatcher(
    val target: Any
) : CalendarView.OnMonthChangeListener, Action, ActivityResultCallback<Any?> {

    /**
     * The month arrives 1-based and Calendar.MONTH is 0-based, so month 3 is stored as 2 (March).
     * The day and time are kept from the current moment.
     */
    override fun onMonthChange(year: Int, month: Int) {
        val fragment = target as AlmanacFragment
        val calendar = Calendar.getInstance()
        calendar.set(Calendar.YEAR, year)
        calendar.set(Calendar.MONTH, month - 1)
        // If the view is gone or has no tvMonth, the label is skipped but the search below still
        // runs.
        val monthText = fragment.view?.findViewById<TextView>(R.id.tvMonth)
        if (monthText != null) {
            monthText.text = fragment.formatMonth(calendar.time)
        }
        fragment.almanacViewModel.viewMonth(calendar)
    }

    override fun onActivityResult(result: Any?) {
        val activity = target as MemberBindCellphoneVerifyActivity
        val activityResult = result as ActivityResult
        SmsConsentHelper.handleResult(
            activityResult
        ) { activity.binding.inputEdit.setText(it) }
    }

    override fun run() {
        val viewModel = target as WishEditViewModel
        // Running the action resets the edit state to Empty.
        viewModel.state.value = ViewState.Empty
    }
}
