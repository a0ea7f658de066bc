/*
 * Handles the result dialog's dismiss button by logging an event, asking the view model to recheck
 * authorization, showing the hand and block area again, then closing the dialog.
 */
package com.privovio.godofwealth2.view.worship.divinationblock

import analytics2.ScoreEventNames
import android.view.View
import com.privovio.godofwealth2.model.userlog.UserLogger
import dialog.ResultDialogFragment

/**
 * 關閉結果對話框並回到擲筊畫面
 */
class DialogDismissAction(private val activity: DivinationBlockActivity,private val dialog: ResultDialogFragment) : () -> Unit {
    override fun invoke() {
        UserLogger.dispatchEvent(ScoreEventNames(5))
        activity.viewModel.checkAuthorization()
        //重新顯示手與筊的區塊
        activity.binding.handAndBlockConstraintLayout.visibility = View.VISIBLE
        dialog.dismiss()
    }
}
