/*
 * Configures the two buttons of an alert shown from the wish dialog: the positive one hands off to
 * a login callback, while the negative one logs the choice, reserves a wish notification and
 * closes the dialog with a false result.
 */
package com.privovio.godofwealth2.view.blessingceremony.wish

import android.content.DialogInterface
import org.jetbrains.anko.AlertBuilder
import androidx.lifecycle.viewModelScope
import com.privovio.godofwealth2.R
import com.privovio.godofwealth2.model.userlog.UserLogger
import java.util.Calendar
import kotlinx.coroutines.launch
import analytics2.ShareEventNames

internal class AlertBuilderInit(
    private val dialog: BlessingWishDialog
) : (AlertBuilder<DialogInterface>) -> Unit {
    override fun invoke(builder: AlertBuilder<DialogInterface>) {
        builder.positiveButton(R.string.god_alert_log_in, LoginAfterWishCallback(dialog))
        builder.negativeButton(R.string.god_alert_dont_blessing) {
            UserLogger.dispatchEvent(ShareEventNames(1))
            val viewModel = dialog.viewModel
            // Launched in viewModelScope, so the reservation, stamped with the current time, runs
            // asynchronously and finishWithResult below does not wait for it.
            viewModel.viewModelScope.launch {
                viewModel.blessingUseCase.reserveWishNotification(Calendar.getInstance().timeInMillis)
            }
            dialog.finishWithResult(false)
        }
    }
}
