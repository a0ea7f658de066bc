/*
 * Logs the account shortcut and sets showDonate to false. It then opens the setting root screen
 * from the host activity with request code 107.
 */
package com.privovio.godofwealth2.view.fortune

import android.content.Intent
import com.privovio.godofwealth2.model.userlog.UserLogger
import com.privovio.godofwealth2.view.setting.root.SettingRootActivity
import shortcut.EntryPoint

class OpenSettingAction(
    private val fragment: FortuneFragment
) : Function1<Unit, Unit> {

    override fun invoke(unit: Unit) {
        UserLogger.logShortcut(EntryPoint.ACCOUNT)
        // showDonate is also read as showDonateLive and isLoggedIn, so all three report false
        // after this.
        fragment.wishViewModel.showDonate.setValue(false)
        val intent: Intent = SettingRootActivity.Launcher.createIntent(
            fragment.requireContext(),
            null
        )
        fragment.activity?.startActivityForResult(
            intent,
            107
        )
    }

}
