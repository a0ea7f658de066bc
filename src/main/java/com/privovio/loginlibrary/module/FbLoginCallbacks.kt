package com.privovio.loginlibrary.module

import login.ApiAction
import login.ErrorType

/**
 * Called when the Facebook login succeeds.
 */
typealias FbLoginSuccessCallback = () -> Unit

/**
 * Called when the Facebook login fails or is cancelled.
 */
typealias FbLoginErrorCallback = (needToStop: Boolean, errorType: ErrorType, on: ApiAction) -> Unit
