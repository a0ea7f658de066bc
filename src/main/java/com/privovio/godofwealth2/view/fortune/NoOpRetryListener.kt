/*
 * A dialog callback that does nothing. The save alert's cancel button uses it.
 */
package com.privovio.godofwealth2.view.fortune

import android.content.DialogInterface

object NoOpRetryListener : Function1<DialogInterface, Unit> {

    override fun invoke(dialog: DialogInterface) {
        // ignored
    }

}
