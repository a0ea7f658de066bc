/*
 * Handles the save alert's confirm button. It starts saving the draft, opens the wish dialog and
 * logs a click event.
 */
package com.privovio.godofwealth2.view.fortune

import android.content.DialogInterface
import analytics2.BuyClickEventNames
import com.privovio.godofwealth2.model.userlog.UserLogger

class SaveLampAction(
    private val fragment: FortuneFragment
) : Function1<DialogInterface, Unit> {

    override fun invoke(dialog: DialogInterface) {
        fragment.wishViewModel.saveGodLamp()
        // saveGodLamp only launches a coroutine, so the wish dialog opens without waiting for the
        // save to finish.
        fragment.showWishDialog()
        UserLogger.dispatchEvent(BuyClickEventNames(3))
    }

}
