/*
 * Fills an Anko alert with a confirm button that runs SaveLampAction and a cancel button bound to
 * NoOpRetryListener, which does nothing by itself.
 */
package com.privovio.godofwealth2.view.fortune

import com.privovio.godofwealth2.R
import android.content.DialogInterface
import org.jetbrains.anko.AlertBuilder

class SaveAlertBuilder(
    private val fragment: FortuneFragment
) : Function1<AlertBuilder<DialogInterface>, Unit> {

    override fun invoke(builder: AlertBuilder<DialogInterface>) {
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
