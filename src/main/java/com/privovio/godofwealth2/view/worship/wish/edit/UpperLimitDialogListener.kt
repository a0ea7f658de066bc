/*
 * Dialog click handler that only writes a debug log saying the wish reached its word limit.
 */
package com.privovio.godofwealth2.view.worship.wish.edit

import android.content.DialogInterface
import logging.AppLogger

object UpperLimitDialogListener : (DialogInterface) -> Unit {
    override fun invoke(dialog: DialogInterface) {
        AppLogger.d("Words of wish already reach upper limit.")
    }
}
