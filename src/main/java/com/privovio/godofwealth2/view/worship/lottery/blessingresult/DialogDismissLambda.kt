/*
 * Holds a dialog callback that accepts a DialogInterface and does nothing.
 */
package com.privovio.godofwealth2.view.worship.lottery.blessingresult

import android.content.DialogInterface

val DialogDismissLambda: (DialogInterface) -> Unit = {
}
