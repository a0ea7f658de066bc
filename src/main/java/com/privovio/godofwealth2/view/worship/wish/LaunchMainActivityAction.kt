/*
 * Builds an intent for the main activity that carries a light-up bundle made from false and the
 * Wish log page. It then starts that intent through the given light-up dialog, not through the
 * activity.
 */
package com.privovio.godofwealth2.view.worship.wish

import com.privovio.godofwealth2.model.userlog.parameter.LogPage
import com.privovio.godofwealth2.view.billing.LightUpDialog
import com.privovio.godofwealth2.view.main.MainActivity
import com.privovio.godofwealth2.view.main.data.LightUpBundle

class LaunchMainActivityAction(
    private val activity: WishActivity,
    private val lightUpDialog: LightUpDialog
) : () -> Unit {

    override fun invoke() {
        val intent = MainActivity.createIntent(activity, LightUpBundle(false, LogPage.Wish))
        lightUpDialog.startActivity(intent)
    }

}
