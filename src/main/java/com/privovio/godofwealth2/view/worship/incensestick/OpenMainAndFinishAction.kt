/*
 * Logs a how-to-light-up event with code 6, opens MainActivity on its Light page, then finishes
 * the incense activity. The intent uses the fragment's context, so requireContext throws if the
 * fragment is detached.
 */
package com.privovio.godofwealth2.view.worship.incensestick

import android.content.Intent
import com.privovio.godofwealth2.model.userlog.UserLogger
import com.privovio.godofwealth2.view.main.MainActivity
import com.privovio.godofwealth2.view.main.data.Page
import analytics2.HowToLightUpVipEventNames

class OpenMainAndFinishAction(
    private val fragment: FeverDialogFragment,
    private val activity: IncenseStickActivity
): Function0<Unit> {
    override fun invoke() {
        UserLogger.dispatchEvent(
            HowToLightUpVipEventNames(6)
        )
        activity.startActivity(
            MainActivity.MainActivityIntents.createPageIntent(
                fragment.requireContext(),
                Page.Light
            ).apply {
                // setFlags replaces any flags the factory set, leaving only SINGLE_TOP.
                setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            }
        )
        activity.finish()
    }
}
