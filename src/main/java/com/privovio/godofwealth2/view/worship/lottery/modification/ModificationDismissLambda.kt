/*
 * Dialog dismiss callback for the modification screen; invoking it does nothing.
 */
package com.privovio.godofwealth2.view.worship.lottery.modification

import android.content.DialogInterface

object ModificationDismissLambda : (DialogInterface) -> Unit {
    override fun invoke(p1: DialogInterface) {
    }
}
