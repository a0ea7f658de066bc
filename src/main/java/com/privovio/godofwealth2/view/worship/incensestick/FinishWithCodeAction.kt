/*
 * Action with no argument that sets result code 1029 and finishes the incense activity.
 */
package com.privovio.godofwealth2.view.worship.incensestick

class FinishWithCodeAction(
    private val activity: IncenseStickActivity
) : Function0<Unit> {
    override fun invoke() {
        activity.setResult(1029)
        activity.finish()
    }
}
