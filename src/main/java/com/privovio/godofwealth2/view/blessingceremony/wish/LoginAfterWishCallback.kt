/*
 * Dialog button handler that logs a score event and then starts login for result from the wish
 * dialog, passing its activity, a LoginSuccess and the Wish log page.
 */
package com.privovio.godofwealth2.view.blessingceremony.wish

import android.content.DialogInterface
import analytics2.ScoreEventNames
import com.privovio.godofwealth2.model.userlog.UserLogger
import com.privovio.godofwealth2.model.userlog.parameter.LogPage
import com.privovio.godofwealth2.view.setting.baselogin.LoginSuccess
import app.ui.helper.launchLoginForResult

class LoginAfterWishCallback(private val wishDialog: BlessingWishDialog) : (DialogInterface) -> Unit {

    override fun invoke(dialog: DialogInterface) {
        UserLogger.dispatchEvent(ScoreEventNames(1))
        // requireActivity throws if the wish dialog is no longer attached.
        wishDialog.launchLoginForResult(
            wishDialog.requireActivity(),
            LoginSuccess(),
            LogPage.Wish
        )
    }

}
