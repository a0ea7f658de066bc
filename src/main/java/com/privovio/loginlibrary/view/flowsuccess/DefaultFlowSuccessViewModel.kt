/*
 * Supplies fixed string resources for the completion screen's message and button. Its applyConfig
 * and restoreState do nothing, so pressing the button sends no event and any saved state is
 * ignored.
 */
package com.privovio.loginlibrary.view.flowsuccess

import android.os.Bundle

import androidx.annotation.StringRes

import com.privovio.loginlibrary.R
import com.privovio.loginlibrary.module.LoginModule

internal class DefaultFlowSuccessViewModel : FlowSuccessViewModel() {
    @StringRes
    private val passwordSuccessTextRes = R.string.loginlibrary_password_success_set

    @StringRes
    private val flowSuccessDefaultTextRes = R.string.loginlibrary_flow_success_default

    override fun getMessageTextRes(): Int = flowSuccessDefaultTextRes

    @StringRes
    override fun getButtonTextRes(): Int = passwordSuccessTextRes

    override fun applyConfig(loginModule: LoginModule?) = Unit

    override fun restoreState(bundle: Bundle) = Unit
}
