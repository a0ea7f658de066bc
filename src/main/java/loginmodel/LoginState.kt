package loginmodel

/**
 * The login page's input check: the account and password may be sent (by e-mail or by phone), or
 * they may not.
 */
sealed class LoginState(val account: String, val password: String) {
    sealed class Success(account: String, password: String) : LoginState(account, password) {
        class LoginStateEmailSuccess(account: String, password: String) : Success(account, password)

        class LoginStateCellphoneSuccess(account: String, password: String) : Success(account, password)
    }

    sealed class Failure(account: String, password: String) : LoginState(account, password) {
        class LoginStateEmailFailure(account: String, password: String) : Failure(account, password)

        class LoginStateCellphoneFailure(account: String, password: String) : Failure(account, password)
    }
}
