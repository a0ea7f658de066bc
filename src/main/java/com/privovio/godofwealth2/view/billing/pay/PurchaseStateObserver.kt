/*
 * Maps purchase ViewState changes onto the fragment's content dialog: Idle shows it, Empty
 * dismisses it, and every other state leaves it unchanged.
 */
package com.privovio.godofwealth2.view.billing.pay

import androidx.lifecycle.Observer
import com.privovio.godofwealth2.model.ViewState
import app.ui.helper.dismissContentDialog
import app.ui.helper.showContentDialog

class PurchaseStateObserver(private val fragment: PayDialogFragment):
    Observer<ViewState>
{
    override fun onChanged(viewState: ViewState) {
        when (viewState) {
            ViewState.Idle -> fragment.showContentDialog()
            ViewState.Empty -> fragment.dismissContentDialog()
            else -> {}
        }
    }

}
