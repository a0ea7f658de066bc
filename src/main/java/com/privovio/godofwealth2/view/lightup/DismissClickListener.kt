/*
 * A no-op dialog button callback: invoking it does nothing with the dialog.
 */
package com.privovio.godofwealth2.view.lightup

import android.content.DialogInterface

internal object DismissClickListener : (DialogInterface) -> Unit {
    override fun invoke(dialog: DialogInterface) {
    }
}
