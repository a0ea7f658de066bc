package extension

import android.telephony.PhoneNumberUtils
import android.widget.EditText
import java.util.Locale

/**
 * Rewrites the phone number typed in the field in the national format of the device's country,
 * with the cursor at the end. A number the platform can't format keeps its digits only.
 */
fun EditText.formatCellphoneNumber() {
    val digits = text.toString().replace(Regex("\\D+"), "")
    val formatted = PhoneNumberUtils.formatNumber(digits, Locale.getDefault().country) ?: digits
    if (formatted != text.toString()) {
        setText(formatted)
        setSelection(formatted.length)
    }
}

/**
 * Puts the cursor after the last character of the field.
 */
fun EditText.moveCursorToEnd() {
    setSelection(text.length)
}
