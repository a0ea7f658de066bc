/*
 * Button callback that dismisses the result dialog, logs an event, finishes the activity hosting
 * the dialog, and then asks the fragment's view model to fetch the last seek result.
 */
package com.privovio.godofwealth2.view.blessingceremony.seeksign

import analytics2.BuyClickWindowEventNames
import com.privovio.godofwealth2.model.userlog.UserLogger
import com.privovio.godofwealth2.view.worship.seeksign.dialog.SeekSignResultDialog

class ExitDialogAction(
    private val dialog: SeekSignResultDialog,
    private val fragment: BCSeekSignFragment
) : () -> Unit {
  override fun invoke() {
    dialog.dismiss()
    UserLogger.dispatchEvent(BuyClickWindowEventNames(7))
    dialog.requireActivity().finish()
    fragment.viewModel.fetchLastSignSeekResult()
  }
}
