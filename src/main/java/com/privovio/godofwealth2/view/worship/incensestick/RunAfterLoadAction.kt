/*
 * Action taking Unit that hands a SendIncenseEventAction to the activity's runIfNoFirstUseDialog.
 */
package com.privovio.godofwealth2.view.worship.incensestick

class RunAfterLoadAction(
    private val activity: IncenseStickActivity
) : Function1<Unit, Unit> {
    override fun invoke(p1: Unit) {
        activity.runIfNoFirstUseDialog(
            SendIncenseEventAction(activity)
        )
    }
}
