/*
 * Signals a malformed password and always carries one fixed message.
 */
package app.auth.error

class PasswordFormatException: Exception() {
    override val message: String = "密碼格式錯誤"
}
