/*
 * A dialog listener that does nothing when it is invoked.
 */
package com.privovio.godofwealth2.view.worship.wish.edit

import android.content.DialogInterface

val EmptyDialogListener: (DialogInterface) -> Unit =
    {

    }
