package com.privovio.godofwealth2.view.worship.lottery.blessingresult

import com.privovio.godofwealth2.R
import tn.a_2

/**
 * Holds no state, so this one object can serve every caller expecting (a_2) -> Unit.
 */
object BlessingResultAlertAction : (a_2) -> Unit {
    override fun invoke(invoke: a_2) {
        invoke.b(
            R.string.sure,
            BlessingResultConfirmLambda
        )
    }
}
