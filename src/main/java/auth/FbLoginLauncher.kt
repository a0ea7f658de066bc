package auth

import com.privovio.loginlibrary.module.FbLoginErrorCallback
import com.privovio.loginlibrary.module.FbLoginSuccessCallback

/**
 * A screen that can run the Facebook login and report its outcome.
 */
interface FbLoginLauncher {

    fun startLogin(loginSuccessCallback: FbLoginSuccessCallback?, loginErrorCallback: FbLoginErrorCallback?)
}
