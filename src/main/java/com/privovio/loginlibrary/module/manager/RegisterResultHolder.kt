/*
 * Stores a register-result listener and an integer status that starts at 1.
 */
package com.privovio.loginlibrary.module.manager

import com.privovio.loginlibrary.module.callback.OnRegisterResultListener

internal class RegisterResultHolder {
    var listener: OnRegisterResultListener? = null
    var status: Int = 1
}
