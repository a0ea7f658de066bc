/*
 * Configures the incense stick alert dialog with one positive button, labelled from a string
 * resource, whose click runs the fragment's confirm callback and then dismisses the fragment.
 */
package com.privovio.godofwealth2.view.worship.incensestick

import android.content.DialogInterface
import org.jetbrains.anko.AlertBuilder
import com.privovio.godofwealth2.R

class IncenseStickDialogAlertLambda(private val viewFragment: IncenseStickDialogFragment) : (AlertBuilder<DialogInterface>) -> Unit {
    override fun invoke(builder: AlertBuilder<DialogInterface>) {
        // requireContext throws IllegalStateException if the fragment is not attached when the
        // builder runs.
        builder.positiveButton(viewFragment.requireContext().resources.getString(R.string.check_function), IncenseStickDialogConfirmClickListener(viewFragment))
    }
}
