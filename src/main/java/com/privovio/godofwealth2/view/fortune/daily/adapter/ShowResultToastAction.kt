/*
 * Callback for the fortune dialog that logs a purchase event, opens a share of a status-dependent
 * message, then dismisses the dialog.
 */
package com.privovio.godofwealth2.view.fortune.daily.adapter

import com.privovio.godofwealth2.R
import com.privovio.godofwealth2.model.userlog.UserLogger
import com.privovio.godofwealth2.view.fortune.FortuneDialog
import analytics2.BuySuccessEventNames
import app.ui.helper.shareText

class ShowResultToastAction(
    private val fragment: DailyFortuneFragment,
    private val dialog: FortuneDialog,
) : () -> Unit {
    override fun invoke() {
        //UserLog
        UserLogger.dispatchEvent(BuySuccessEventNames(3))


        // Status 0 picks today's text and tag 10077. Any other value, including null when no
        // status was set, picks tomorrow's text and tag 10078, each formatted with the page index.
        when (fragment.viewModel.status.value) {
            //今日運勢
            0 -> {
                dialog.requireActivity().shareText(
                    body = dialog.getString(R.string.share_good_luck_today_great, fragment.viewModel.pageIndex.value),
                    tag = 10077
                )
            }
            else -> {
                dialog.requireActivity().shareText(
                    body = dialog.getString(R.string.share_good_luck_tomorrow_great, fragment.viewModel.pageIndex.value),
                    tag = 10078
                )
            }
        }
        dialog.dismiss()
    }
}
