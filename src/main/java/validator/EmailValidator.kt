package validator

/**
 * Checks the password of an account: 6 to 12 letters or digits.
 */
class EmailValidator {

    fun isValid(password: String): Boolean = Regex("^[A-Za-z0-9]{6,12}$").matches(password)
}
