/*
 * Click handler that dismisses the wrapped pay fragment, whichever dialog reported the click.
 */
package com.privovio.godofwealth2.view.billing.pay

import android.content.DialogInterface

class DismissClickListener(private val fragment: PayDialogFragment):
    (DialogInterface) -> Unit
{
    override fun invoke(dialogInterface: DialogInterface) {
        fragment.dismiss()
    }

}
