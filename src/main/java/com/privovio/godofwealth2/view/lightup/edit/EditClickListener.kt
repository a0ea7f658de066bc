package com.privovio.godofwealth2.view.lightup.edit

import android.content.DialogInterface
import loginui.LoginDialogFragment

/**
 * Negative-button clicks; kind 2: a login error dialog's retry, reported to its listener.
 */
class EditClickListener(private val owner: Any, private val kind: Int) : EditDialogListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        if (kind == 2) (owner as LoginDialogFragment).apply {
            // Marks the dialog as clicked so onPause does not also report onSuccess.
            clicked = true
            listener?.onRetry(isSuccess, dialogType.toLoginError(), apiAction)
        }
    }
}
