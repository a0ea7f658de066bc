/*
 * Passes the inputs to loginModule.login; skipped if loginActivity or loginModule is null.
 */
package com.privovio.loginlibrary.view.login

suspend fun LoginFragment.loginWithEmail(account: String, password: String) {
    loginActivity?.loginModule?.login(account, password)
}
