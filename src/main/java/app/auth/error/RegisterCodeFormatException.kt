/*
 * Signals a malformed registration code and always carries one fixed message.
 */
package app.auth.error

class RegisterCodeFormatException: Exception() {
    override val message: String = "註冊碼格式錯誤"
}
