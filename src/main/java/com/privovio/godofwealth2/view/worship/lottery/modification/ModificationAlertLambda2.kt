/*
 * A function object that fills an Anko alert builder with two buttons: OK is bound to a
 * ModificationPopBackStackLambda holding the fragment, and Cancel is bound to
 * ModificationDismissLambda.
 */
package com.privovio.godofwealth2.view.worship.lottery.modification

import android.content.DialogInterface
import org.jetbrains.anko.AlertBuilder
import com.privovio.godofwealth2.R

class ModificationAlertLambda2(
    private val fragment: ModificationFragment
) : (AlertBuilder<DialogInterface>) -> Unit {
    override fun invoke(builder: AlertBuilder<DialogInterface>) {
        builder.positiveButton(R.string.String_OK, ModificationPopBackStackLambda(fragment))
        builder.negativeButton(R.string.String_Cancel, ModificationDismissLambda)
    }
}
