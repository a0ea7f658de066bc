/*
 * Action taking Unit that logs a back action from the up position and finishes without setting any
 * result.
 */
package com.privovio.godofwealth2.view.worship.incensestick

import com.privovio.godofwealth2.model.userlog.UserLogger
import app.incense.model.IncenseBackSource

class LogAndFinishAction(
    private val activity: IncenseStickActivity
): Function1<Unit, Unit> {
    override fun invoke(p1: Unit) {
        UserLogger.logIncenseBack(
            IncenseBackSource.PositionedSource.UpPositionedSource.UP
        )
        activity.finish()
    }
}
