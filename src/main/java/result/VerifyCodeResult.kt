package result

/**
 * Outcome of asking for a registration code by phone: the number the code was sent to, or the
 * failure.
 */
sealed class VerifyCodeResult {
    data class Success(val account: String) : VerifyCodeResult()
    data class Failure(val throwable: Throwable) : VerifyCodeResult()
}
