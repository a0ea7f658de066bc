/*
 * Opens MainActivity on its light-up page from the donate prompt dialog. The LightUpBundle hides
 * the edit view and records DivinationBlock as the log page.
 */
package com.privovio.godofwealth2.view.worship.divinationblock

import com.privovio.godofwealth2.model.userlog.parameter.LogPage
import com.privovio.godofwealth2.view.billing.PromptDonateDialog
import com.privovio.godofwealth2.view.main.MainActivity
import com.privovio.godofwealth2.view.main.data.LightUpBundle

/**
 * 由對話框開啟主畫面的點燈頁
 */
class OpenMainLightUpAction(private val activity: DivinationBlockActivity, private val dialog: PromptDonateDialog) : () -> Unit {
    override fun invoke() {
        // The intent is built with the activity as its context, but it is started through the
        // dialog fragment's startActivity.
        dialog.startActivity(
            MainActivity.MainActivityIntents.createLightUpIntent(
                activity,
                LightUpBundle(
                    isShowEditView = false,
                    logPage = LogPage.DivinationBlock
                )
            )
        )
    }
}
