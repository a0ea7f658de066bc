/*
 * Sets up the wish-limit alert shown by BlessingWishDialog with one positive button, handled by
 * WishLimitReachedLogger.
 */
package com.privovio.godofwealth2.view.blessingceremony.wish

import android.content.DialogInterface
import com.privovio.godofwealth2.R
import org.jetbrains.anko.AlertBuilder

internal object WishLimitAlert : (AlertBuilder<DialogInterface>) -> Unit {

    override fun invoke(builder: AlertBuilder<DialogInterface>) {
        builder.run {
            positiveButton(R.string.back_to_wish, WishLimitReachedLogger)
        }
    }

}
