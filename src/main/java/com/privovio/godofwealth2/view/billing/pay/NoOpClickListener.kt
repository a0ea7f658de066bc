/*
 * Shared do-nothing click handler, used for the confirm alert's negative button.
 */
package com.privovio.godofwealth2.view.billing.pay

import android.content.DialogInterface

object NoOpClickListener: (DialogInterface) -> Unit {
    override fun invoke(dialogInterface: DialogInterface) {
    }
}
