package loginmodel

/**
 * The outcome of a sign-in that the login page's view model ran: the signed-in user's token, or
 * the error.
 */
sealed class LoginEvent {
    class LoginEventSuccess(val value: String) : LoginEvent()

    class LoginEventError(val throwable: Throwable) : LoginEvent()
}
