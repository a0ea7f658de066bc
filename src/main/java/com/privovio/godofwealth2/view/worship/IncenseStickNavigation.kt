/*
 * Click handler that logs an analytics event through UserLogger, then opens IncenseStickActivity
 * for a result; the argument is ignored.
 */
package com.privovio.godofwealth2.view.worship

import analytics2.BuySuccessEventNames
import com.privovio.godofwealth2.model.userlog.UserLogger
import com.privovio.godofwealth2.view.worship.incensestick.IncenseStickActivity
import org.jetbrains.anko.intentFor

/**
 * 燃香
 */
class IncenseStickNavigation(private val fragment: WorshipFragment) : (Any?) -> Unit {
    override fun invoke(unit: Any?) = with(fragment) {
        UserLogger.dispatchEvent(
            BuySuccessEventNames(6)
        )

        // Started through the fragment rather than its activity, so the result comes back to the
        // fragment's onActivityResult with request code 111.
        startActivityForResult(
            requireActivity().intentFor<IncenseStickActivity>(),
            111
        )
    }
}
