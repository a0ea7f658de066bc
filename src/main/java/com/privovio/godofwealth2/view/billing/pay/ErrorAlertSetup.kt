package com.privovio.godofwealth2.view.billing.pay

import android.content.DialogInterface
import com.privovio.godofwealth2.R
import org.jetbrains.anko.AlertBuilder

/**
 * Disables cancelling and adds a confirm button that dismisses the fragment.
 *
 * @param fragment The hosted fragment.
 */
class ErrorAlertSetup(private val fragment: PayDialogFragment):
    (AlertBuilder<DialogInterface>) -> Unit
{
    override fun invoke(alarmBuilder: AlertBuilder<DialogInterface>) {
        alarmBuilder.apply {
            // With cancel disabled, confirm is the only way out, so every error ends with the pay
            // dialog closed.
            isCancelable = false
            positiveButton(
                R.string.common_dialog_confirm,
                DismissClickListener(fragment),
            )
        }
    }

}
