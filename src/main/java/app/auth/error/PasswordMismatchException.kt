/*
 * Signals that the two password entries differ, with a fixed message.
 */
package app.auth.error

class PasswordMismatchException: Exception() {
    override val message: String = "輸入兩次的密碼不一致"
}
