/*
 * A no-argument callback that reloads the has-login profile state and then opens the main
 * activity's light-up screen, with the edit view shown and the account log page.
 */
package com.privovio.godofwealth2.view.setting.haslogin

import com.privovio.godofwealth2.model.userlog.parameter.LogPage
import com.privovio.godofwealth2.view.billing.pay.PayDialogFragment
import com.privovio.godofwealth2.view.main.MainActivity
import com.privovio.godofwealth2.view.main.data.LightUpBundle

class HasLoginAccountAction(
    private val fragment: HasLoginSettingFragment,
    private val payFragment: PayDialogFragment
) :
    () -> Unit {
    override fun invoke() {
        val fragment = fragment
        fragment.viewModel.refreshState()
        // requireActivity() throws if the pay fragment is not attached, so invoke only while it
        // is.
        val mainIntent = MainActivity.MainActivityIntents.createLightUpIntent(
            payFragment.requireActivity(),
            LightUpBundle(isShowEditView = true, logPage = LogPage.Account)
        )
        payFragment.startActivity(mainIntent)
    }
}
