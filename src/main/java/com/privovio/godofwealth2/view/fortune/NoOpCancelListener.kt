/*
 * A dialog callback whose invoke does nothing, for buttons that need a handler.
 */
package com.privovio.godofwealth2.view.fortune

import android.content.DialogInterface

object NoOpCancelListener : Function1<DialogInterface, Unit> {

    override fun invoke(dialog: DialogInterface) {
        // ignored
    }

}
