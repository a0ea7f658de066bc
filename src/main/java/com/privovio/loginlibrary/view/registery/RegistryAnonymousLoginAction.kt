/*
 * Runs an anonymous member login from the registry page through the login module's single-login
 * flow.
 */
package com.privovio.loginlibrary.view.registery

import com.privovio.loginlibrary.module.AnonymousLoginCoroutine

/**
 * 在註冊頁匿名登入會員
 */
class RegistryAnonymousLoginAction(
    private val fragment: RegistryCellphoneFragment,
    private val account: String,
    private val password: String
) {
    suspend operator fun invoke() {
        // Skipped entirely if loginActivity or loginModule is null. Inside apply, this is the
        // module, and the flow gets the coroutine's invoke as a reference.
        fragment.loginActivity?.loginModule?.apply {
            singleLoginFlow(
                AnonymousLoginCoroutine(
                    loginModule = this,
                    account = account,
                    password = password
                )::invoke
            )
        }
    }
}
