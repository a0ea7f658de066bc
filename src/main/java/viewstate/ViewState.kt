package viewstate

/**
 * What the member bind verify screen shows while a code is alive: the time left before the code
 * expires and whether a new code may be asked for yet.
 */
data class ViewState(
    val countDownSeconds: CountDownSeconds,
    val resendState: ResendState
)

/**
 * Time left before the sent code expires; [seconds] never goes below zero.
 */
data class CountDownSeconds(val millis: Long) {
    val seconds: Long
        get() = (millis / 1000L).coerceAtLeast(0L)
}

/**
 * Whether the resend button is enabled, and the time left before it is.
 */
data class ResendState(val isEnabled: Boolean, val millis: Long)
