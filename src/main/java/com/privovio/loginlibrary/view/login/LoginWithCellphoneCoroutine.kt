/*
 * Starts a cellphone login through the hosting activity's login module, and does nothing if either
 * of them is null.
 */
package com.privovio.loginlibrary.view.login

suspend fun LoginFragment.loginWithCellphone(account: String, password: String) {
    loginActivity?.loginModule?.cellphoneLogin(account, password)
}
