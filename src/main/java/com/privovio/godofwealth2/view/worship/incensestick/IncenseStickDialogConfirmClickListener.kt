/*
 * On a confirm click, runs the fragment's onConfirm callback if one is set, then dismisses the
 * fragment.
 */
package com.privovio.godofwealth2.view.worship.incensestick

import android.content.DialogInterface

class IncenseStickDialogConfirmClickListener(private val viewFragment: IncenseStickDialogFragment) : (DialogInterface) -> Unit {
    override fun invoke(dialog: DialogInterface) {
        viewFragment.onConfirm?.invoke()
        viewFragment.dismiss()
    }
}
