/*
 * Adapts an optional lambda to LoginInputView: reset runs it, and validity is whatever callback
 * holds, true until changed.
 */
package com.privovio.loginlibrary.view.registery.cellphone

import app.login.view.LoginInputView

class ButtonStateCallback(val enabled: (() -> Unit)?) : LoginInputView {
    var callback: Boolean = true

    override fun reset() {
        enabled?.invoke()
    }

    override fun isInputValid(): Boolean {
        return callback
    }
}
