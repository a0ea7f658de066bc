/*
 * Callable that logs a page view for the blessing ceremony page it was given, once for every call.
 */
package com.privovio.godofwealth2.view.main

import com.privovio.godofwealth2.model.userlog.UserLogger
import com.privovio.godofwealth2.model.userlog.parameter.LogPage

class BlessingCeremonyLogger(ceremony: LogPage.BlessingCeremony) : () -> Unit {

    private val logPage: LogPage = ceremony

    override operator fun invoke() {

        UserLogger.logPage(logPage)
    }
}
