package com.privovio.loginlibrary.module.callback

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import auth.FbLoginLauncher
import com.privovio.loginlibrary.module.FbLoginErrorCallback
import com.privovio.loginlibrary.module.FbLoginSuccessCallback
import com.privovio.loginlibrary.module.manager.CallbackManagerHolder
import com.privovio.loginlibrary.module.manager.FacebookLoginCallback
import com.facebook.FacebookException
import com.facebook.login.LoginConfiguration
import com.facebook.login.LoginManager

/**
 * see [com.facebook.login.LoginManager.registerCallback]
 * There are 2 way to get callback of facebook login.
 *
 * 1. implement [com.facebook.CallbackManager] interface
 * 2. implement [com.facebook.FacebookCallback] interface and register implement class into [com.facebook.login.LoginManager]
 *
 * Facebook SDK already implement [com.facebook.CallbackManager] interface by [com.facebook.internal.CallbackManagerImpl].
 *
 * So if we want to use original flow like this: [com.facebook.login.LoginManager.logInWithReadPermissions],
 *
 * we should dispatch back result in [AppCompatActivity.onActivityResult].
 *
 * In FbCallbackActivity, we can dispatch back result by [CallbackManagerHolder.callbackManager].
 * So under the hood, facebook SDK will call callback base on requestCode.
 */
abstract class FbCallbackActivity : AppCompatActivity(), FbLoginLauncher {

    /**
     * Each activity gets its own callback manager. The callback registered in startLogin is
     * attached to it, so login results must pass through this holder.
     */
    private val callbackHolder = CallbackManagerHolder()

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The manager runs first so the callback registered in startLogin sees the Facebook
        // result. It picks that callback by requestCode.
        callbackHolder.callbackManager.onActivityResult(requestCode, resultCode, data)
        super.onActivityResult(requestCode, resultCode, data)
    }

    final override fun startLogin(
        loginSuccessCallback: FbLoginSuccessCallback?,
        loginErrorCallback: FbLoginErrorCallback?,
    ) {
        val loginManager = LoginManager.getInstance()
        FacebookLoginCallback(
            successCallback = loginSuccessCallback,
            failureCallback = loginErrorCallback
        ).apply {
            // The callback is registered before logIn so that a result reaching onActivityResult
            // has somewhere to go.
            loginManager.registerCallback(callbackHolder.callbackManager, this)
        }

        // Logging out first clears any current Facebook session, so every call starts a fresh
        // authorization.
        loginManager.logOut()

        with(loginManager) {
            // Only read permissions may be requested; publish or manage permissions are rejected.
            val readPermissions: Collection<String> = listOf(
                "public_profile",
                "email"
            )
            // This guards the list against later edits that would add a publish or manage
            // permission. Such a permission throws before logIn is reached.
            for (permission in readPermissions) {
                if (LoginManager.isPublishPermission(permission)) {
                    throw FacebookException(
                        String.format(
                            "Cannot pass a publish or manage permission (%s) to a request for read authorization",
                            permission
                        )
                    )
                }
            }

            val loginConfig = LoginConfiguration(readPermissions)

            // This opens the Facebook login from this activity. The outcome comes back through
            // onActivityResult.
            logIn(this@FbCallbackActivity, loginConfig)
        }
    }
}
