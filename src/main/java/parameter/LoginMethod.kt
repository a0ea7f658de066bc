package parameter

/**
 * The login methods, by the value that analytics events carry.
 */
enum class LoginMethod(val value: String) {
    Email("email"),
    Cellphone("cellphone"),
    Facebook("facebook"),
    Google("google"),
    Guest("guest")
}
