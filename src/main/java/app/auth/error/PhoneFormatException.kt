/*
 * Signals a malformed phone number; callers may pass their own message.
 */
package app.auth.error

class PhoneFormatException(
    override val message: String = "電話號碼格式錯誤",
) : Exception()
