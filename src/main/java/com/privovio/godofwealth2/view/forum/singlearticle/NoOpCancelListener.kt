/*
 * Dialog button handler that does nothing, leaving only the dialog's own dismissal.
 */
package com.privovio.godofwealth2.view.forum.singlearticle

import android.content.DialogInterface

object NoOpCancelListener : (DialogInterface) -> Unit {

    override fun invoke(p1: DialogInterface) {
    }
}
