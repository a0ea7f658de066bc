package params

import analytics.ParamProvider

/**
 * The login library's pages, as the "screen" parameter of its analytics events.
 */
enum class ScreenKeys : ParamProvider {
    VERIFY_CODE,
    REGISTRY_PASSWORD,
    EMAIL_FORGOT_PASSWORD,
    CELLPHONE_PASSWORD,
    HAS_ACCOUNT;

    override fun param(): Pair<String, String> = "screen" to name.lowercase()
}
