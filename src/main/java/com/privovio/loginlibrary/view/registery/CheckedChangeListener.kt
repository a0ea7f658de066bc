/*
 * Forwards each checkbox change to the fragment's send-button update, as isRegisterEnable with a
 * null first argument.
 */
package com.privovio.loginlibrary.view.registery

import android.widget.CompoundButton

class CheckedChangeListener(private val fragment: RegistryEmailFragment) :
    CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton, checked: Boolean) {
        fragment.updateSendButtonEnabled(null, isRegisterEnable = checked)
    }
}
