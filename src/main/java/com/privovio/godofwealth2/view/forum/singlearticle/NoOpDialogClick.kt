package com.privovio.godofwealth2.view.forum.singlearticle

import android.content.DialogInterface

/**
 *  沒有 Dismiss dialog click 實作
 */
object NoOpDialogClick : (DialogInterface) -> Unit {
    /**
     * Does nothing, so this button adds no action of its own.
     */
    override fun invoke(dialog: DialogInterface) {
    }
}
