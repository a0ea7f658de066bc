/*
 * Handles the login alert's positive button by starting the login flow for a result, passing
 * LoginSuccess and LogPage.Fortune.
 */
package com.privovio.godofwealth2.view.fortune

import android.content.DialogInterface
import app.ui.helper.launchLoginForResult
import com.privovio.godofwealth2.model.userlog.parameter.LogPage
import com.privovio.godofwealth2.view.setting.baselogin.LoginSuccess

class LoginAction(
    private val fragment: FortuneFragment
) : Function1<DialogInterface, Unit> {

    override fun invoke(dialog: DialogInterface) {
        // requireActivity throws once the fragment is detached, so a tap that comes after
        // detaching is ignored.
        if (fragment.isAdded) {
            fragment.launchLoginForResult(
                fragment.requireActivity(),
                LoginSuccess(),
                LogPage.Fortune
            )
        }
    }

}
