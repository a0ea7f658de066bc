/*
 * Reveals the captcha group; binding must be non-null, or !! throws.
 */
package com.privovio.loginlibrary.view.login

suspend fun LoginFragment.showCustomDialogOnUi() {
    binding!!.captchaGroup.visibility = android.view.View.VISIBLE
}
