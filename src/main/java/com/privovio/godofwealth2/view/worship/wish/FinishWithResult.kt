/*
 * Sets result code 1077 on the wish activity, then finishes it.
 */
package com.privovio.godofwealth2.view.worship.wish

class FinishWithResult(private val activity: WishActivity) : () -> Unit {

    override fun invoke() {
        activity.setResult(1077)
        activity.finish()
    }

}
