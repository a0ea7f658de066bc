/*
 * Positive-button callback of the light-up login prompt: it starts the login flow for
 * LogPage.Light and passes LoginSuccess as the success handler.
 */
package com.privovio.godofwealth2.view.lightup

import android.content.DialogInterface
import com.privovio.godofwealth2.model.userlog.parameter.LogPage
import com.privovio.godofwealth2.view.setting.baselogin.LoginSuccess
import app.ui.helper.launchLoginForResult

internal class LoginPromptListener(private val fragment: LightUpFragment) : (DialogInterface) -> Unit {
    override fun invoke(dialog: DialogInterface) {
        // Skipped once the fragment is detached, since requireActivity() would throw.
        if (fragment.isAdded) {
            fragment.launchLoginForResult(fragment.requireActivity(),
                    LoginSuccess(), LogPage.Light)
        }
    }
}
