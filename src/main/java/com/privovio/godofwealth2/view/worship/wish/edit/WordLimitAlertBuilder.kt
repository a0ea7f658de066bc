package com.privovio.godofwealth2.view.worship.wish.edit

import alerts.AlertBuilder
import com.privovio.godofwealth2.R

object WordLimitAlertBuilder : (AlertBuilder) -> Unit {
    /**
     * Gives the word-limit alert a single confirm button handled by UpperLimitDialogListener.
     */
    override fun invoke(alert: AlertBuilder) {
        alert.positiveButton(
            R.string.common_dialog_confirm,
            UpperLimitDialogListener
        )
    }
}
