/*
 * Login failure with a final, fixed message; the nested singleton is a ready-made concrete
 * instance.
 */
package app.auth.error

import javax.security.auth.login.LoginException

abstract class ClientIdNotSetException: LoginException() {
    final override val message: String = "尚未設定ServerClientId"

    object DefaultClientIdNotSetException: ClientIdNotSetException()
}
