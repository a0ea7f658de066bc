package com.privovio.godofwealth2.view.billing.pay

import alert.AlertBuilder

/**
 * Disables cancelling and adds a confirm button that dismisses the fragment.
 *
 * @param fragment The hosted fragment.
 */
class ErrorAlertSetup(private val fragment: PayDialogFragment):
    (AlertBuilder) -> Unit
{
    override fun invoke(alarmBuilder: AlertBuilder) {
        alarmBuilder.apply {
            // With cancel disabled, confirm is the only way out, so every error ends with the pay
            // dialog closed.
            disableCancel()
            positiveButton(
                com.privovio.pano_compose.R.string.common_dialog_confirm,
                DismissClickListener(fragment),
            )
        }
    }

}
