/*
 * Confirm-button counterpart to DialogClickListener, also keyed by mode. Mode 0 publishes Pending
 * on the divination view model and then calls disableFreeTrialHint in its viewModelScope. Other
 * modes close the cellphone verify activity with finishAfterTransition.
 */
package com.privovio.godofwealth2.view.worship.divinationblock

import android.content.DialogInterface
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.viewModelScope
import com.privovio.loginlibrary.view.bind.cellphone.verify.MemberBindCellphoneVerifyActivity
import kotlinx.coroutines.launch
import subscription.SubscriptionStatus

class DialogConfirmClickListener(val activity: AppCompatActivity, val mode: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (mode) {
            0 -> {
                // The activity must be the type that matches mode, or this cast throws
                // ClassCastException.
                val blockActivity = activity as DivinationBlockActivity
                val viewModel = blockActivity.viewModel
                viewModel.publishAuthorizationState(SubscriptionStatus.Pending)
                viewModel.viewModelScope.launch {
                    viewModel.disableFreeTrialHint()
                }
            }
            else -> {
                val bindActivity = activity as MemberBindCellphoneVerifyActivity
                bindActivity.finishAfterTransition()
            }
        }
    }
}
