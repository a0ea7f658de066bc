package com.privovio.godofwealth2.view.worship.wish

import analytics2.HowToLightUpNormalEventNames
import com.privovio.godofwealth2.R
import com.privovio.godofwealth2.model.userlog.UserLogger
import com.privovio.godofwealth2.model.userlog.parameter.LogPage
import com.privovio.godofwealth2.view.setting.baselogin.LoginSuccess
import helper.startLoginForResult

class LoginAlertBuilder(private val activity: WishActivity) : (tn.a_2) -> Unit {

    override fun invoke(builder: tn.a_2) {
        with(builder) {
            e(activity.getString(R.string.find_wish)) {
                UserLogger.logEvent(HowToLightUpNormalEventNames(8))

                // The event is logged first on every tap, and request code 156 identifies this
                // login when its result comes back.
                activity.startLoginForResult(LoginSuccess(), 156, LogPage.Wish)
            }
        }
    }

}
