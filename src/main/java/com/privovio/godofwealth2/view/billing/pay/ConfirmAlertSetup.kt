package com.privovio.godofwealth2.view.billing.pay

import alert.AlertBuilder

/**
 * Adds a confirm button that resets the pay view model and a cancel button that does nothing.
 *
 * @param fragment The hosted fragment.
 */
class ConfirmAlertSetup(private val fragment: PayDialogFragment):
    (AlertBuilder) -> Unit
{
    override fun invoke(alarmBuilder: AlertBuilder) {
        alarmBuilder.apply {
            // Confirm resets the pay view model but leaves the pay dialog open. Cancelling is not
            // disabled here.
            positiveButton(
                com.privovio.pano_compose.R.string.common_dialog_confirm,
                ConfirmClickListener(fragment),
            )
            negativeButton(
                2131951706,
                NoOpClickListener,
            )
        }
    }

}
