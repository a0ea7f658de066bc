package emailvalidation

/**
 * Checks the password of an e-mail account, see [validator.EmailValidator].
 */
class EmailValidator {

    fun isValidPassword(password: String): Boolean = validator.EmailValidator().isValid(password)
}
