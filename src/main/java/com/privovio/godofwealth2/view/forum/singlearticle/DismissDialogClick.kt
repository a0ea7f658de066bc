package com.privovio.godofwealth2.view.forum.singlearticle

import android.content.DialogInterface

/**
 *  沒有 dismiss dialog click 實作
 */
object DismissDialogClick : (DialogInterface) -> Unit {
    /**
     * Empty body, like NoOpDialogClick; the button triggers nothing of its own.
     */
    override fun invoke(dialog: DialogInterface) {
    }
}
