/*
 * Hides the star image and shows the spark animation, then passes DispatchSwitchStateAction to the
 * activity's runIfNoFirstUseDialog.
 */
package com.privovio.godofwealth2.view.blessingceremony.incensestick

import android.view.View

class ShowResultAction(private val activity: BCIncenseStickActivity) : Function1<Unit, Unit> {
    override fun invoke(p1: Unit) {
        activity.binding.starImage.visibility = View.INVISIBLE
        activity.binding.sparkAnimation.visibility = View.VISIBLE
        activity.runIfNoFirstUseDialog(DispatchSwitchStateAction(activity))
    }
}
