package app.formatter

/**
 * Checks a mobile number and formats it for the services, see [phonevalidation.PhoneValidator].
 */
class PhoneValidator {

    fun format(phone: String): Pair<Boolean, String> = phonevalidation.PhoneValidator().validate(phone)
}
