/*
 * Closes the number dialog, draws a block result from the view model and shows it in a result
 * dialog tagged "a". No new dialog opens when one with that tag is still showing and not being
 * removed. The result is passed in as the parcelable "result" argument. Three callbacks are wired:
 * leave finishes the activity, again clears view model state for a new draw, and see-sign hands
 * off to the fragment's classic dialog.
 */
package com.privovio.godofwealth2.view.worship.seeksign

import android.os.Bundle
import analytics.AnalyticsEvent
import analytics2.BuyClickWindowEventNames
import com.privovio.godofwealth2.model.userlog.UserLogger
import com.privovio.godofwealth2.view.worship.seeksign.dialog.SeekSignNumberDialog
import com.privovio.godofwealth2.view.worship.seeksign.dialog.SeekSignResultDialog

/**
 * 顯示求籤結果資料callback
 *
 */
class ShowSeekSignResultDialogAction(private val dialog: SeekSignNumberDialog, private val fragment: SeekSignFragment) :
    () -> Unit {

    override fun invoke() {
        dialog.dismiss()
        val seekSignResult = fragment.viewModel.drawSeekSignResult()
        val childFragmentManager = fragment.childFragmentManager
        //結果對話框仍在顯示中則不再開啟
        val existingDialog = childFragmentManager.findFragmentByTag("a")
        // The draw above has already run by the time this check returns early.
        if (existingDialog is SeekSignResultDialog &&
            existingDialog.dialog?.isShowing == true &&
            !existingDialog.isRemoving
        ) {
            return
        }
        val signResultDialog = SeekSignResultDialog::class.java.newInstance()
        signResultDialog.arguments = Bundle().apply {
            putParcelable(
                "result",
                seekSignResult
            )
        }
        //離開求籤頁
        signResultDialog.backCallback = {
            signResultDialog.dismiss()
            UserLogger.dispatchEvent(BuyClickWindowEventNames(7))
            signResultDialog.requireActivity().finish()
            fragment.viewModel.fetchLastSignSeekResult()
        }
        //再求一次
        signResultDialog.againCallback = {

            signResultDialog.dismiss()
            UserLogger.dispatchEvent(AnalyticsEvent(7))
            fragment.viewModel.resetState()
            fragment.viewModel.fetchLastSignSeekResult()
        }
        //透視未來
        signResultDialog.seeSignCallback = {
            signResultDialog.dismiss()
            fragment.viewModel.preferenceStorage.hasSeekSignLastResultExplain = false
            fragment.showClassicDialog()
        }
        // showNow commits the dialog synchronously, so the tag lookup above finds it on the next
        // invocation.
        signResultDialog.showNow(childFragmentManager, "a")
    }
}
