/*
 * Adds one confirm button to an alert; clicking it only logs through UpperLimitDialogListener that
 * the word limit was reached.
 */
package com.privovio.godofwealth2.view.worship.wish.edit

import android.content.DialogInterface
import org.jetbrains.anko.AlertBuilder
import com.privovio.godofwealth2.R

object WordLimitAlertBuilder : (AlertBuilder<DialogInterface>) -> Unit {
    override fun invoke(alert: AlertBuilder<DialogInterface>) {
        alert.positiveButton(
            R.string.common_dialog_confirm,
            UpperLimitDialogListener
        )
    }
}
