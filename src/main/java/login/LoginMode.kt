/*
 * Login modes with integer codes 0 to 6, where ordinal and value differ.
 */
package login

enum class LoginMode(val value: Int) {
    AUTO_LOGIN(1),
    DEFAULT(0),
    LOGOUT(2),
    TO_REGISTER_EMAIL(3),
    TO_REGISTER_CELLPHONE(4),
    FB_NORMAL_LOGIN(5),
    TO_LOGIN(6)
}
