/*
 * Tells empty login input apart from entered input, which carries whether a verify code can be
 * sent.
 */
package app.login.state

sealed class LoginInputState {
    object Empty: LoginInputState()
    data class InputLength(val canSendVerifyCode: Boolean): LoginInputState()
}
