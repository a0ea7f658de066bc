package com.privovio.godofwealth2.view.almanac

import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.privovio.godofwealth2.R
import com.privovio.godofwealth2.model.ViewState
import com.privovio.godofwealth2.view.worship.wish.edit.WishEditViewModel
import com.privovio.loginlibrary.view.bind.cellphone.verify.MemberBindCellphoneVerifyActivity
/* Kept from the first commit, not compiled: calls that the published libraries or this tree don't have.
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.google.firebase.crashlytics.internal.common.SessionReportingCoordinator
import com.google.firebase.perf.config.RemoteConfigManager
*/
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
     * The day is set to the first of the month; the time is kept from the current moment.
     */
    override fun onMonthChange(year: Int, month: Int) {
        val fragment = target as AlmanacFragment
        val calendar = Calendar.getInstance()
        calendar.set(Calendar.DAY_OF_MONTH, 1)
        calendar.set(Calendar.YEAR, year)
        calendar.set(Calendar.MONTH, month - 1)
        // If the view is gone or has no tvMonth, the label is skipped but the search below still
        // runs.
        val monthText = fragment.view?.findViewById<TextView>(R.id.tvMonth)
        if (monthText != null) {
            monthText.text = fragment.formatMonth(calendar.time)
        }
        fragment.almanacViewModel.viewMonth(calendar)
/* Kept from the first commit, not compiled: calls that the published libraries or this tree don't have.
        fragment.viewModel.searchCalendarItemInfo(calendar)
    }

    override fun handle(provider: ValueProvider<Any?>) {
        val proxy = target as DeferredComponentProxy
        val component = provider.get() as DeferredComponent
        proxy.delegate.set(component)
*/
    }

    override fun onActivityResult(result: Any?) {
        val activity = target as MemberBindCellphoneVerifyActivity
        val activityResult = result as ActivityResult
        SmsConsentHelper.handleResult(
            activityResult
        ) { activity.binding.inputEdit.setText(it) }
/* Kept from the first commit, not compiled: calls that the published libraries or this tree don't have.
        SmsCodeHelper.handleResult(
            activityResult.resultCode,
            activityResult.data,
            MemberBindCellphoneVerifyActivity.SmsCodeObserver(activity)
        )
    }

    override fun onFailure(e: Exception) {
        val listener = target as ResultRelay.Listener
        // Ignorable task and installation failures complete the listener with a null result,
        // called directly on the current thread. All other failures are handed to the listener's
        // executor with the exception message.
        if (e is IgnorableTaskException || e is IgnorableInstallationException) {
            (listener as ExecutorListener).onResult(null)
        } else {
            val message = e.message
            val executorListener = listener as ExecutorListener
            val task = androidx.browser.trusted.f(8, executorListener.callback, message)
            executorListener.executor.execute(task)
        }
    }

    override fun onSuccess(result: Any?) {
        // A null Boolean result is passed on unchanged.
        RemoteConfigManager.a(target as RemoteConfigManager, result as Boolean?)
*/
    }

    override fun run() {
        val viewModel = target as WishEditViewModel
        // Running the action resets the edit state to Empty.
        viewModel.state.value = ViewState.Empty
    }
/* Kept from the first commit, not compiled: calls that the published libraries or this tree don't have.

    /**
     * The task's continuation result is whatever the coordinator returns for it.
     */
    override fun then(task: Task<Any?>): Any? =
        SessionReportingCoordinator.a(target as SessionReportingCoordinator, task)
*/
}
