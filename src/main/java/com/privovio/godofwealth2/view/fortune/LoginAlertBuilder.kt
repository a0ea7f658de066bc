/*
 * Fills an Anko alert with a login button that runs LoginAction and a later button whose listener
 * does nothing, which leaves closing to the dialog's own button handling.
 */
package com.privovio.godofwealth2.view.fortune

import com.privovio.godofwealth2.R
import android.content.DialogInterface
import org.jetbrains.anko.AlertBuilder

class LoginAlertBuilder(
    private val fragment: FortuneFragment
) : Function1<AlertBuilder<DialogInterface>, Unit> {

    override fun invoke(builder: AlertBuilder<DialogInterface>) {
        builder.apply {
            positiveButton(
                R.string.login,
                LoginAction(fragment)
            )
            negativeButton(
                R.string.later,
                NoOpDismissListener
            )
        }
    }

}
