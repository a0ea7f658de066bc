package com.privovio.godofwealth2.view.worship.lottery.blessingresult

import android.content.DialogInterface

/**
 * Confirm button of the popular-number alert: the alert only informs, so confirming just closes it.
 */
object BlessingResultConfirmLambda : (DialogInterface) -> Unit {
    override fun invoke(dialog: DialogInterface) {
    }
}
