/*
 * Starts a new seek on the fragment's view model; ShowClassicDialogAction invokes it.
 */
package com.privovio.godofwealth2.view.blessingceremony.seeksign

class RetrySeekSignAction(
    private val fragment: BCSeekSignFragment
) : () -> Unit {
  override fun invoke() {
    fragment.viewModel.startSeekSign()
  }
}
