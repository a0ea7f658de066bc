/*
 * OK-button handler of the too-long wish alert; it only writes a debug log line.
 */
package com.privovio.godofwealth2.view.forum.singlearticle

import android.content.DialogInterface
import logging.AppLogger

object WishLimitDialogClickHandler : (DialogInterface) -> Unit{
    override fun invoke(dialogInterface: DialogInterface) {
        AppLogger.debug("Words of wish already reach upper limit.")
    }
}
