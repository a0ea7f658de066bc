/*
 * Turns each PasswordEvent from the fragment's view model into UI work. A success sends tracking,
 * marks the shared login result holder, notifies its listener and swaps in the success page with
 * the event's bundle. An error is routed by exception type to an inline field error, a
 * server-message dialog or a generic server-error action.
 */
package com.privovio.loginlibrary.view.password

import login.ApiAction
import login.ErrorType
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import com.privovio.loginlibrary.R
import com.privovio.loginlibrary.view.flowsuccess.FlowSuccessFragment
import com.privovio.loginlibrary.view.base.LoginLibraryMainActivity
import ka.PasswordEvent
import app.auth.error.PasswordFormatException
import app.auth.error.PasswordMismatchException
import analytics.Analytics
import app.net.errors.ServerException

// 事件委派
class PasswordEventHandler(private val owner: CellphonePasswordFragment) : (PasswordEvent) -> Unit {
    override operator fun invoke(event: PasswordEvent) {
        when (event) {
            is PasswordEvent.SuccessEvent -> {
                // Tracking is skipped when the view model returns no page event, which is the base
                // class default.
                owner.viewModel.createRequestInfo()?.let { Analytics.track(it) }
                // Each hop is null-safe, so a missing activity, module or holder silently skips
                // the status update and the listener call.
                owner.loginActivity
                    ?.loginModule
                    ?.loginResultHolder
                    ?.status = 1
                owner.loginActivity?.loginModule?.loginResultHolder?.listener?.onRegisterStart()
                val fragment = FlowSuccessFragment().apply {
                    arguments = bundleOf(
                        Pair("argument_qualifier", owner.qualifier),
                        Pair("argument_bundle", event.bundle),
                        Pair("argument_pageTitle", owner.pageTitle)
                    )
                }
                // The fragment swap is posted to the activity's UI thread; if the activity is
                // gone, no navigation happens.
                owner.activity?.runOnUiThread {
                    owner.loginActivity?.let {
                        LoginLibraryMainActivity.showFragmentWithTag(it, owner, fragment, "FlowSuccessFragment")
                    }
                }
            }
            is PasswordEvent.ErrorEvent -> when (val exception = event.throwable) {
                is PasswordFormatException -> {
                    // Format errors mark the first password field; binding must still be set here
                    // or the !! throws.
                    owner.binding!!.apply {
                        owner.setErrorState(passwordErrorInfoTextView, registryPasswordEditText)
                    }
                }
                is PasswordMismatchException -> {
                    owner.binding!!.apply {
                        owner.setErrorState(passwordAgainErrorInfoTextView, registryPasswordAgainEditText)
                    }
                }
                is ServerException -> {
                    // The server's message is shown as is, in a dialog whose only button dismisses
                    // it.
                    val dialog = AlertDialog.Builder(owner.requireContext())
                        .setMessage(exception.message)
                        .setPositiveButton(R.string.login_library_dialog_confirm) { dialogInterface, _ ->
                            dialogInterface.dismiss()
                        }
                        .create()
                    dialog.show()
                }
                else -> {
                    // Any other failure falls back to the generic server-error action with the
                    // default API action.
                    owner.runApiActionOnUi(ApiAction.DEFAULT, ErrorType.SERVER_ERROR)
                }
            }
        }
    }
}
