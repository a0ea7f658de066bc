package phonevalidation

import com.privovio.loginlibrary.util.PhoneNumber

/**
 * Checks a Taiwan mobile number, "09" and eight digits or "9" and eight digits. The second value
 * is the number as the services take it, "+8869" and eight digits, or the input unchanged when it
 * is not valid.
 */
class PhoneValidator {

    fun validate(cellphone: String): Pair<Boolean, String> {
        if (!Regex("^0?9[0-9]{8}$").matches(cellphone)) {
            return Pair(false, cellphone)
        }
        return Pair(true, PhoneNumber("886", cellphone).normalize())
    }
}
