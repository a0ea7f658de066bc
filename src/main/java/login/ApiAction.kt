package login

/**
 * The login library's server calls, to tell which one a result or failure belongs to.
 */
enum class ApiAction {
    DEFAULT,
    AUTO_LOGIN,
    EMAIL_LOGIN,
    CELLPHONE_LOGIN,
    FACEBOOK_LOGIN,
    FACEBOOK_SDK_LOGIN,
    GOOGLE_LOGIN,
    GOOGLE_SDK_LOGIN,
    GUEST_REGISTER,
    GET_AUTH,
    GET_ACCOUNT_INFO,
    GET_MEMBER_PROFILE,
    FORGOT_PASSWORD_EMAIL,
    FORGOT_PASSWORD_CELLPHONE
}
