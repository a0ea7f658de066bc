/*
 * Switches the main screen to the Worship page, then sends a LoginEnterEventNames event built with
 * 5 through UserLogger. The page is always selected before the event is sent.
 */
package com.privovio.godofwealth2.view.main

import analytics2.LoginEnterEventNames
import com.privovio.godofwealth2.model.userlog.UserLogger
import com.privovio.godofwealth2.view.main.data.Page

class WorshipPageSelector(private val mainActivity: MainActivity) : (Unit) -> Unit {
    override operator fun invoke(unit: Unit) {
        mainActivity.mainViewModel.selectPage(Page.Worship)
        UserLogger.dispatchEvent(LoginEnterEventNames(5))
    }
}
