/*
 * Starts a new seek on the fragment's view model; the root-layout tap handler invokes it.
 */
package com.privovio.godofwealth2.view.blessingceremony.seeksign

class RestartSeekSignAction(
    private val fragment: BCSeekSignFragment
) : () -> Unit {
  override fun invoke() {
    fragment.viewModel.startSeekSign()
  }
}
