/*
 * Shake handler that starts a seek through RetrySeekSignAction only when no child fragment with
 * the tag below is attached and the view model is not seeking.
 */
package com.privovio.godofwealth2.view.blessingceremony.seeksign

class ShowClassicDialogAction(
    private val fragment: BCSeekSignFragment
) : () -> Unit {
  override fun invoke() {
    val action = RetrySeekSignAction(fragment)
    // The fragment's tap handler checks this same tag, so shakes and taps share one guard.
    val tag = "com.privovio.godofwealth2.view.worship.seeksign.classical.a"
    if (fragment.childFragmentManager.findFragmentByTag(tag) == null &&
        !fragment.viewModel.isSeeking
    ) {
      action()
    }
  }
}
