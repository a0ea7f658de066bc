package com.privovio.loginlibrary.module.service.base

import android.content.DialogInterface

/**
 * Gives an AlertDialog button a listener whose click does no work.
 */
class DialogClickListener(val kind: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        // Nothing to do; the dialog closes itself
    }
}
