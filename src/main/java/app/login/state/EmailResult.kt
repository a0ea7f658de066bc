package app.login.state

/**
 * A wrapper class used to transmit email result
 */
sealed class EmailResult {
    /**
     * Failure keeps the Throwable so callers can inspect the cause, not only a message.
     */
    data class Success(val email: String) : EmailResult()
    data class Failure(val throwable: Throwable) : EmailResult()
}
