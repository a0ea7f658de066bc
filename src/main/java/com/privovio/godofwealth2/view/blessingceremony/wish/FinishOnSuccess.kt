/*
 * Closes the wish activity, reporting result code 880 to its caller.
 */
package com.privovio.godofwealth2.view.blessingceremony.wish

internal class FinishOnSuccess(
    private val activity: BCWishActivity
) : () -> Unit {
    override fun invoke() {
        activity.setResult(880)
        activity.finish()
    }
}
