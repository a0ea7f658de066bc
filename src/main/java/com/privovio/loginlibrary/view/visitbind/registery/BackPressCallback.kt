/*
 * Adapts an optional action to LoginInputView: isInputValid reports enabled, and reset runs the
 * action, or does nothing if it is null.
 */
package com.privovio.loginlibrary.view.visitbind.registery

import app.login.view.LoginInputView

class BackPressCallback internal constructor(
    private val action: (() -> Unit)?
) : LoginInputView {

    var enabled: Boolean = true

    override fun reset() {
        action?.invoke()
    }

    override fun isInputValid(): Boolean = enabled
}
