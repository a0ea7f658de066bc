package com.privovio.godofwealth2.view.worship.incensestick

import alert.AlertBuilder
import com.privovio.godofwealth2.R

class IncenseStickDialogAlertLambda(private val viewFragment: IncenseStickDialogFragment) : (AlertBuilder) -> Unit {
    override fun invoke(builder: AlertBuilder) {
        // Only a positive button is set. Pressing it runs onConfirm and then dismisses this
        // fragment.
        builder.setPositiveButton(viewFragment.requireContext().resources.getString(R.string.check_function), IncenseStickDialogConfirmClickListener(viewFragment))
    }
}
