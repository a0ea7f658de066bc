/*
 * A no-argument callback that asks the has-login fragment to show its payment dialog.
 */
package com.privovio.godofwealth2.view.setting.haslogin

class HasLoginRefreshAction(
    private val fragment: HasLoginSettingFragment
) : () -> Unit {
    override fun invoke() {
        val fragment = fragment
        fragment.showPaymentDialog()
    }
}
