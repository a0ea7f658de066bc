/*
 * Button callback that dismisses the result dialog, clears the hasSeekSignLastResultExplain
 * preference, and then asks the view model for the explanation poem sign with the flag true.
 */
package com.privovio.godofwealth2.view.blessingceremony.seeksign

import com.privovio.godofwealth2.view.worship.seeksign.dialog.SeekSignResultDialog

class ExplainDialogAction(
  private val dialog: SeekSignResultDialog,
  private val fragment: BCSeekSignFragment
) : () -> Unit {
  override fun invoke() {
    dialog.dismiss()
    fragment.viewModel.preferenceStorage.hasSeekSignLastResultExplain = false
    fragment.viewModel.seekingExplainPoemSign(true)
  }
}
