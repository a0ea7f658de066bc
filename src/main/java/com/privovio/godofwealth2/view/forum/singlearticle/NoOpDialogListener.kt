/*
 * Does nothing when its dialog button is pressed; the delete alert uses it for cancel.
 */
package com.privovio.godofwealth2.view.forum.singlearticle

import android.content.DialogInterface

object NoOpDialogListener : (DialogInterface) -> Unit {
    override fun invoke(p1: DialogInterface) {
    }
}
