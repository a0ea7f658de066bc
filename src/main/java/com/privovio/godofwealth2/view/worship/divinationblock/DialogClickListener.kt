/*
 * Dialog button listener shared by two screens, with mode choosing the behaviour. Mode 0 publishes
 * Pending to the divination view model. Any other mode hides the keyboard on the cellphone verify
 * screen and runs resend in that screen's view model scope.
 */
package com.privovio.godofwealth2.view.worship.divinationblock

import android.content.DialogInterface
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.viewModelScope
import com.privovio.loginlibrary.view.bind.cellphone.verify.MemberBindCellphoneVerifyActivity
import com.privovio.loginlibrary.view.bind.cellphone.verify.resend
import kotlinx.coroutines.launch
import subscription.SubscriptionStatus
import util.KeyboardUtils

/**
 * 點擊監聽
 */
class DialogClickListener(val activity: AppCompatActivity, val mode: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (mode) {
            0 -> {
                // The mode must match the activity type, or this cast throws ClassCastException;
                // the same holds in the else branch.
                val blockActivity = activity as DivinationBlockActivity
                blockActivity.viewModel.publishAuthorizationState(SubscriptionStatus.Pending)
            }
            else -> {
                val bindActivity = activity as MemberBindCellphoneVerifyActivity
                KeyboardUtils.hideKeyboard(bindActivity)
                val viewModel = bindActivity.viewModel
                // resend runs in viewModelScope, so it is not tied to the dialog and is cancelled
                // when the view model is cleared.
                viewModel.viewModelScope.launch {
                    viewModel.resend()
                }
            }
        }
    }
}
