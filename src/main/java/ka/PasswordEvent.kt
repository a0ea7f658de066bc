package ka

import android.os.Bundle

/**
 * What the password page's view model tells the page: the password was set (with the flow's
 * values for the next page) or it was refused.
 */
sealed class PasswordEvent {
    class SuccessEvent(val bundle: Bundle) : PasswordEvent()

    class ErrorEvent(val throwable: Throwable) : PasswordEvent()
}
