/*
 * Logs a back action with the up-positioned source before finishing the incense stick activity, so
 * the log happens first.
 */
package com.privovio.godofwealth2.view.blessingceremony.incensestick

import app.incense.model.IncenseBackSource
import com.privovio.godofwealth2.model.userlog.UserLogger

class FinishAfterLogAction(private val activity: BCIncenseStickActivity) : Function1<Unit, Unit> {
    override fun invoke(p1: Unit) {
        UserLogger.logIncenseBack(IncenseBackSource.PositionedSource.UpPositionedSource.UP)
        activity.finish()
    }
}
