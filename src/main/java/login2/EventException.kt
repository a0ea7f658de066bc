package login2

import login.ErrorType

/**
 * the exception used by event.
 */
class EventException : Exception {
    val eventCode: ErrorType

    /**
     * No message or cause is passed, so only eventCode describes the failure.
     */
    constructor(type: ErrorType) {
        eventCode = type
    }
}
