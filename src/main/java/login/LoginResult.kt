/*
 * Outcomes of a login attempt: email or phone credentials, or an error kind. Both error cases
 * default their ErrorType, so they can be built with no argument.
 */
package login

sealed class LoginResult {
    data class EmailLogin(val account: String, val password: String) : LoginResult()
    data class PhoneLogin(val account: String, val password: String) : LoginResult()
    data class WrongFormat(val message: ErrorType = ErrorType.WRONG_FORMAT) : LoginResult()
    data class WrongArgument(val message: ErrorType = ErrorType.WRONG_ACCOUNT_OR_PASSWORD) : LoginResult()
}
