package com.privovio.godofwealth2.view.billing.pay

import android.content.DialogInterface
import com.privovio.godofwealth2.R
import org.jetbrains.anko.AlertBuilder

/**
 * Adds a confirm button that resets the pay view model and a cancel button that does nothing.
 *
 * @param fragment The hosted fragment.
 */
class ConfirmAlertSetup(private val fragment: PayDialogFragment):
    (AlertBuilder<DialogInterface>) -> Unit
{
    override fun invoke(alarmBuilder: AlertBuilder<DialogInterface>) {
        alarmBuilder.apply {
            // Confirm resets the pay view model but leaves the pay dialog open. Cancelling is not
            // disabled here.
            positiveButton(
                R.string.common_dialog_confirm,
                ConfirmClickListener(fragment),
            )
            negativeButton(
                2131951706,
                NoOpClickListener,
            )
        }
    }

}
