package com.privovio.godofwealth2.view.worship.lottery.blessingresult

import com.privovio.godofwealth2.R
import android.content.DialogInterface
import org.jetbrains.anko.AlertBuilder

/**
 * Holds no state, so this one object can serve every caller expecting (AlertBuilder<DialogInterface>) -> Unit.
 */
object BlessingResultAlertAction : (AlertBuilder<DialogInterface>) -> Unit {
    override fun invoke(invoke: AlertBuilder<DialogInterface>) {
        invoke.positiveButton(
            R.string.sure,
            BlessingResultConfirmLambda
        )
    }
}
