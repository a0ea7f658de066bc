package com.privovio.godofwealth2.view.fortune

import com.privovio.godofwealth2.R
import dialogs.AlertBuilder

class SaveAlertBuilder(
    private val fragment: FortuneFragment
) : Function1<AlertBuilder, Unit> {

    /**
     * Confirmation before saving: OK saves and opens the wish dialog, cancel does nothing.
     */
    override fun invoke(builder: AlertBuilder) {
        builder.apply {
            positiveButton(
                R.string.fortune_ok,
                SaveLampAction(fragment)
            )
            negativeButton(
                R.string.cancel,
                NoOpRetryListener
            )
        }
    }

}
