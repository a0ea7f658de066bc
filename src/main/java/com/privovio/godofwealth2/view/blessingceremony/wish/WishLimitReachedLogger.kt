/*
 * Positive-button handler of the wish-limit alert; it only writes a debug log.
 */
package com.privovio.godofwealth2.view.blessingceremony.wish

import android.content.DialogInterface
import logging.AppLogger

internal object WishLimitReachedLogger : (DialogInterface) -> Unit {

    override fun invoke(dialog: DialogInterface) {
        AppLogger.debug("Words of wish already reach upper limit.")
    }

}
