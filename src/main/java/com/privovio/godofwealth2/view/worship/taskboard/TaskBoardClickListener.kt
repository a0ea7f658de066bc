/*
 * Handles taps that lead to payment. Action 0 shows a donate confirm dialog whose confirm step
 * opens the pay dialog. Every other action opens the pay dialog directly. Each path returns early
 * when its dialog is already visible.
 */
package com.privovio.godofwealth2.view.worship.taskboard

import android.view.View
import androidx.core.os.bundleOf
import app.ui.click.ConfirmDialogFragment

class TaskBoardClickListener(
    private val activity: TaskBoardActivity,
    private val action: Int
)
    : View.OnClickListener {

    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                val isPaid = activity.viewModel.userSession.isAuthorized()
                val supportFragmentManager = activity.supportFragmentManager
                val existing = supportFragmentManager.findFragmentByTag("SupportDonateDialog")
                // Do nothing while the donate dialog is still on screen.
                if (existing is ConfirmDialogFragment &&
                    existing.dialog?.isShowing == true &&
                    !existing.isRemoving
                ) {
                    return
                }
                // Created through the no-argument constructor. Arguments are set before showNow,
                // so the fragment can read is_paid when it is created.
                val donateDialog = ConfirmDialogFragment::class.java.newInstance()
                donateDialog.arguments = bundleOf("is_paid" to isPaid)
                donateDialog.onConfirm = PayDialogCallback(activity)
                donateDialog.showNow(supportFragmentManager, "SupportDonateDialog")
            }
            else -> activity.showPayDialog()
        }
    }
}
