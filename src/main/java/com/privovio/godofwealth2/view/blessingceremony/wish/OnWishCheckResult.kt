/*
 * Handles the wish check outcome: on success it shows the wish dialog and submits the message,
 * otherwise it toasts and finishes with result 881. Both branches store the current message under
 * temp_wish_content as a draft.
 */
package com.privovio.godofwealth2.view.blessingceremony.wish

import app.ui.helper.showInfoToast
import login.AppUtils

internal class OnWishCheckResult(
    private val activity: BCWishActivity,
    private val action: () -> Unit
) : (Boolean) -> Unit {
    override fun invoke(isSuccess: Boolean) {
        if (isSuccess) {
            val supportFragmentManager = activity.supportFragmentManager
            showWishDialog(supportFragmentManager, action)
            val wishText = activity.viewModel.messageLiveData.value ?: ""
            // OnWishUpdateSuccess clears this draft once the server update succeeds.
            AppUtils.putStringPref(activity.viewModel.dataRepository.prefs, "temp_wish_content", wishText)
            // Submission is skipped when the message is null, though an empty draft is still
            // saved.
            activity.viewModel.messageLiveData.value?.let {
                activity.viewModel.performAction(SubmitWishAction(activity.viewModel, it))
            }
        } else {
            activity.showInfoToast("許願尚未完成")
            val wishText = activity.viewModel.messageLiveData.value ?: ""
            AppUtils.putStringPref(activity.viewModel.dataRepository.prefs, "temp_wish_content", wishText)
            activity.setResult(881)
            activity.finish()
        }
    }
}
