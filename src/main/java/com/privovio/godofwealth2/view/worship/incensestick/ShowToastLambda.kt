/*
 * A no-argument function that shows the short burning toast through the dialog's activity, so the
 * dialog must be attached.
 */
package com.privovio.godofwealth2.view.worship.incensestick

import android.widget.Toast
import com.privovio.godofwealth2.R

class ShowToastLambda(
    private val feverDialog: FeverDialogFragment
) : () -> Unit {

    override fun invoke() {
        Toast.makeText(
            feverDialog.requireActivity(),
            R.string.burning,
            Toast.LENGTH_SHORT
        ).show()
    }
}
