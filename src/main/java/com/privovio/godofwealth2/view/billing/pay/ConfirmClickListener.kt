/*
 * When clicked, resets the fragment's purchase view model in a coroutine on that view model's own
 * scope, not the fragment's.
 */
package com.privovio.godofwealth2.view.billing.pay

import android.content.DialogInterface
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class ConfirmClickListener(private val fragment: PayDialogFragment): (DialogInterface) -> Unit {
    override fun invoke(dialog: DialogInterface) {
        val viewModel = fragment.payViewModel
        viewModel.viewModelScope.launch {
            viewModel.reset()
        }
    }

}
