/*
 * Configures the non-cancelable update dialog. A forced update offers only OK, which opens the
 * store page for this package and finishes the activity. An optional update also offers Ignore,
 * which continues with autoLogin.
 */
package com.privovio.godofwealth2.view.launch

import android.content.DialogInterface
import com.privovio.godofwealth2.R
import org.jetbrains.anko.AlertBuilder
import state.AppStatus2
import util.openAppStore

class ShowUpdateDialogAction(
    private val activity: LaunchActivity,
    private val event: AppStatus2
) : (AlertBuilder<DialogInterface>) -> Unit {
    override fun invoke(alertBuilder: AlertBuilder<DialogInterface>) {
        alertBuilder.isCancelable = false
        // The cast holds only for UpdateAvailable events, the only status LaunchActivity pairs
        // with this action; any other AppStatus2 would throw ClassCastException.
        val isForce = (event as AppStatus2.UpdateAvailable).isForce
        if (isForce) {
            alertBuilder.positiveButton(R.string.dialog_action_ok) {
                val appPackageName = activity.packageName
                openAppStore(activity, appPackageName, null)
                activity.finish()
            }
        } else {
            alertBuilder.negativeButton(R.string.dialog_action_ignore) { activity.autoLogin() }
            alertBuilder.positiveButton(R.string.dialog_action_ok) {
                val appPackageName = activity.packageName
                openAppStore(activity, appPackageName, null)
                activity.finish()
            }
        }
    }
}
