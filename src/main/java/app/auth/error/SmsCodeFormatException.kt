/*
 * Signals a malformed SMS verification code and always carries one fixed message.
 */
package app.auth.error

class SmsCodeFormatException: Exception() {
    override val message: String = "簡訊驗證碼格式錯誤"
}
