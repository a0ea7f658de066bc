package check

/**
 * What kind of account input was checked: an e-mail address or a phone number.
 */
enum class CheckKind {
    Email,
    Phone
}
