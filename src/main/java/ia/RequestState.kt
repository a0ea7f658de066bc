package ia

/**
 * Whether the forgot-password page is waiting for its verification code request.
 */
enum class RequestState {
    REQUESTING,
    NOT_REQUESTING
}
