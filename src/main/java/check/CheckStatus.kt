package check

/**
 * The result of checking what the user typed (an e-mail address, a phone number).
 */
enum class CheckStatus {
    Valid,
    Invalid
}
