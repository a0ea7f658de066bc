package app.login.state

/**
 * A wrapper class used to transmit token result
 */
sealed class TokenResult {
    /**
     * Success [idToken]
     *
     * @property idToken id token
     */
    data class Success(val idToken: String): TokenResult()

    /**
     * Failure [throwable]
     */
    data class Failure(val throwable: Throwable): TokenResult()
}
