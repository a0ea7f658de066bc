/*
 * Button callback for a SeekSignResultDialog: it dismisses the dialog, logs an analytics event,
 * resets the view model's state and then fetches the last seek result again.
 */
package com.privovio.godofwealth2.view.blessingceremony.seeksign

import analytics.AnalyticsEvent
import com.privovio.godofwealth2.model.userlog.UserLogger
import com.privovio.godofwealth2.view.worship.seeksign.dialog.SeekSignResultDialog

class ConfirmDialogAction(
    private val dialog: SeekSignResultDialog,
    private val fragment: BCSeekSignFragment
) : () -> Unit {
  override fun invoke() {
    dialog.dismiss()
    UserLogger.dispatchEvent(AnalyticsEvent(7))
    fragment.viewModel.resetState()
    fragment.viewModel.fetchLastSignSeekResult()
  }
}
