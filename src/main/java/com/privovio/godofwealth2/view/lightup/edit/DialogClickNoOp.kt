/*
 * Dialog callback that does nothing with the DialogInterface it receives.
 */
package com.privovio.godofwealth2.view.lightup.edit

import android.content.DialogInterface

object DialogClickNoOp : ((DialogInterface) -> Unit) {

    override fun invoke(dialog: DialogInterface) {
    }

}
