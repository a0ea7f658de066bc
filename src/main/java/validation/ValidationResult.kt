package validation

/**
 * The first empty field of the fortune profile form (name, birthday, zodiac), as ValidateFormAction
 * checks them in that order.
 */
sealed class ValidationResult {
    object NameEmpty : ValidationResult()

    object BirthdayEmpty : ValidationResult()

    object ZodiacEmpty : ValidationResult()
}
