/*
 * Fills in the alert dialog's buttons for sending the modified numbers. Confirming calls resetList
 * and then sendTicket on the fragment's view model, and logs a CHANGE_SEND lottery change event.
 * It then swaps the container for a LotteryAnimationFragment. Cancelling runs
 * ModificationCancelLambda, which does nothing.
 */
package com.privovio.godofwealth2.view.worship.lottery.modification

import com.privovio.godofwealth2.R
import com.privovio.godofwealth2.model.userlog.UserLogger
import com.privovio.godofwealth2.view.worship.lottery.LotteryAnimationFragment
import event.LotteryChangeEvent
import android.content.DialogInterface
import org.jetbrains.anko.AlertBuilder

class ModificationAlertLambda(
    private val fragment: ModificationFragment) : (AlertBuilder<DialogInterface>) -> Unit {

    override fun invoke(invoke: AlertBuilder<DialogInterface>) {
        invoke.apply {
            positiveButton(R.string.done,
                {
                    /*
                    消耗修改次數並送出
                     */
                    with(fragment.viewModel) {
                        resetList()
                        sendTicket()
                    }
                    UserLogger.dispatchEvent(LotteryChangeEvent().apply {
                        eventType = LotteryChangeEvent.EventType.CHANGE_SEND
                    })
                    /*
                    切換到動畫頁面
                     */
                    with(fragment) {
                        // Created through reflection, so LotteryAnimationFragment needs a public
                        // no-argument constructor; it is given no arguments.
                        val animationFragment = LotteryAnimationFragment::class.java.newInstance()
                        animationFragment.arguments = null
                        parentFragmentManager.beginTransaction().apply {
                            replace(R.id.container, animationFragment)
                            // The back-stack entry lets back navigation return to the modification
                            // screen.
                            addToBackStack(null)
                            commit()
                        }
                    }

                })
            negativeButton(
                R.string.cancel,
                ModificationCancelLambda
            )
        }
    }

}
