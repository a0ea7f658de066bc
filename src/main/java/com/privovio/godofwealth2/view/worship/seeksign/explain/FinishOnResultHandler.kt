/*
 * Sets an OK result, then finishes the activity, so the caller receives the result.
 */
package com.privovio.godofwealth2.view.worship.seeksign.explain

import android.app.Activity

class FinishOnResultHandler(private val activity: SeekSignExplainActivity) : (Unit) -> Unit {
    override fun invoke(p1: Unit) {
        activity.setResult(Activity.RESULT_OK)
        activity.finish()
    }
}
