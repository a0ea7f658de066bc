/*
 * Confirm handler for the word-limit alert; it only writes a debug log line.
 */
package com.privovio.godofwealth2.view.worship.wish.votive

import android.content.DialogInterface
import logging.AppLogger

object WishLimitHandler : (DialogInterface) -> Unit {
    override fun invoke(dialog: DialogInterface) {
        AppLogger.d("Words of wish already reach upper limit.")
    }
}
