/*
 * A dialog callback that does nothing, used for the wish-post alert's negative button.
 */
package com.privovio.godofwealth2.view.forum

import android.content.DialogInterface

object DismissDialogAction : Function1<DialogInterface, Unit> {
    override fun invoke(p1: DialogInterface) {

    }
}
