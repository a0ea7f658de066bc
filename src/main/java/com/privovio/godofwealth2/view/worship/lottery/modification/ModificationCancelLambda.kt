/*
 * Cancel-button callback for the modification dialog; invoking it does nothing.
 */
package com.privovio.godofwealth2.view.worship.lottery.modification

import android.content.DialogInterface

object ModificationCancelLambda : (DialogInterface) -> Unit {
    override fun invoke(p1: DialogInterface) {
    }
}
