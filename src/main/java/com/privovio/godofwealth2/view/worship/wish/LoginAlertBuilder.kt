/*
 * Adds one negative button to an alert dialog. Tapping it dispatches a user-log event and then
 * starts the login flow for a result, with a LoginSuccess, request code 156 and the Wish log page.
 */
package com.privovio.godofwealth2.view.worship.wish

import analytics2.HowToLightUpNormalEventNames
import android.content.DialogInterface
import com.privovio.godofwealth2.R
import org.jetbrains.anko.AlertBuilder
import com.privovio.godofwealth2.model.userlog.UserLogger
import com.privovio.godofwealth2.model.userlog.parameter.LogPage
import com.privovio.godofwealth2.view.setting.baselogin.LoginSuccess
import app.ui.helper.startLoginForResult

class LoginAlertBuilder(private val activity: WishActivity) : (AlertBuilder<DialogInterface>) -> Unit {

    override fun invoke(builder: AlertBuilder<DialogInterface>) {
        with(builder) {
            negativeButton(activity.getString(R.string.find_wish)) {
                // The event is dispatched before login starts, so it is logged whether or not the
                // login finishes.
                UserLogger.dispatchEvent(HowToLightUpNormalEventNames(8))

                activity.startLoginForResult(LoginSuccess(), 156, LogPage.Wish)
            }
        }
    }

}
