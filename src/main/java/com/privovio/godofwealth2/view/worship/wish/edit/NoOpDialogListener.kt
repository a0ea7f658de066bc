/*
 * Dialog click handler that ignores the dialog and does nothing.
 */
package com.privovio.godofwealth2.view.worship.wish.edit

import android.content.DialogInterface

object NoOpDialogListener : (DialogInterface) -> Unit {
    override fun invoke(dialog: DialogInterface) = Unit
}
