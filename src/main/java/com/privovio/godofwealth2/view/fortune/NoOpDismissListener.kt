/*
 * A dialog callback that does nothing. The login alert's later button uses it.
 */
package com.privovio.godofwealth2.view.fortune

import android.content.DialogInterface

object NoOpDismissListener : Function1<DialogInterface, Unit> {

    override fun invoke(dialog: DialogInterface) {
        // ignored
    }

}
