/*
 * Signals a malformed email address and always carries one fixed message.
 */
package app.auth.error

class EmailFormatException: Exception() {
    override val message: String = "信箱格式錯誤"
}
