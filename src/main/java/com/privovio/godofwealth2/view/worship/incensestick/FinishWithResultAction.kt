/*
 * Action taking Unit that sets RESULT_OK, logs a back action from the bottom position, then
 * finishes. The result is set before finish so the caller receives it.
 */
package com.privovio.godofwealth2.view.worship.incensestick

import android.app.Activity
import com.privovio.godofwealth2.model.userlog.UserLogger
import app.incense.model.IncenseBackSource

class FinishWithResultAction(
    private val activity: IncenseStickActivity
): Function1<Unit, Unit> {
    override fun invoke(p1: Unit) {
        activity.setResult(Activity.RESULT_OK)
        UserLogger.logIncenseBack(
            IncenseBackSource.PositionedSource.BottomPositionedSource.BOTTOM
        )
        activity.finish()
    }
}
