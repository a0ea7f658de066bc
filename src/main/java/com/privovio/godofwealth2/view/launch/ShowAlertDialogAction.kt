/*
 * Configures the maintenance dialog so it cannot be cancelled by the user; its only button, OK,
 * finishes the launch activity.
 */
package com.privovio.godofwealth2.view.launch

import android.content.DialogInterface
import com.privovio.godofwealth2.R
import org.jetbrains.anko.AlertBuilder

class ShowAlertDialogAction(private val activity: LaunchActivity) : (AlertBuilder<DialogInterface>) -> Unit {
    override fun invoke(alertBuilder: AlertBuilder<DialogInterface>) {
        alertBuilder.isCancelable = false
        alertBuilder.positiveButton(R.string.dialog_action_ok) {
            activity.finish()
        }
    }
}
