/*
 * Holds one CallbackManagerImpl per holder, used to route Facebook activity results.
 */
package com.privovio.loginlibrary.module.manager

import com.facebook.internal.CallbackManagerImpl

internal class CallbackManagerHolder {
    val callbackManager = CallbackManagerImpl()
}
