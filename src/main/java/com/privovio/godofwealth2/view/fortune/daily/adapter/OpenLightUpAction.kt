/*
 * Callable that starts the intent built by MainActivity.createLightUpIntent from the dialog's
 * context, with a LightUpBundle of false and the DivinationBlock log page.
 */
package com.privovio.godofwealth2.view.fortune.daily.adapter

import com.privovio.godofwealth2.model.userlog.parameter.LogPage
import com.privovio.godofwealth2.view.fortune.FortuneDialog
import com.privovio.godofwealth2.view.main.MainActivity
import com.privovio.godofwealth2.view.main.data.LightUpBundle

class OpenLightUpAction(private val dialog: FortuneDialog) : () -> Unit {

  override fun invoke() {

    dialog.startActivity(
      MainActivity.createLightUpIntent(
        dialog.requireContext(),
        LightUpBundle(false, LogPage.DivinationBlock)
      )
    )
  }
}
