package app.profile.model

import analytics.ParamProvider

/**
 * The kind of user, set as the analytics user property "user_type".
 */
enum class UserType(val value: String) : ParamProvider {
    LIGHT("light"),
    NORMAL("normal"),
    NON_LOGIN("non_login");

    override fun param(): Pair<String, String> = "user_type" to value
}
