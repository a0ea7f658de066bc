package com.privovio.loginlibrary.view.registery

import com.privovio.loginlibrary.module.AnonymousLoginCoroutine as AnonymousLoginBlock
import com.privovio.loginlibrary.view.base.LoginLibraryMainActivity

// Runs the guest login through the activity's login module, if there is one.
suspend fun AnonymousLoginCoroutine(activity: LoginLibraryMainActivity?, account: String, password: String) {
    // With no activity or no module this does nothing. The block's fourth argument is always null
    // here.
    activity?.loginModule?.let { loginModule ->
        loginModule.singleLoginFlow(
            AnonymousLoginBlock(loginModule, account, password)::invoke
        )
    }
}
