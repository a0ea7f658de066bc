/*
 * Dialog dismiss callback whose invoke ignores the dialog and does nothing.
 */
package com.privovio.godofwealth2.view.worship.lottery.blessingresult

import android.content.DialogInterface

object BlessingResultDismissLambda : (DialogInterface) -> Unit {
    override fun invoke(p1: DialogInterface) {
    }
}
