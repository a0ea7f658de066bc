package screen

import analytics.ParamProvider

/**
 * The flow that a login library page is in, as the "flow" parameter of its analytics events.
 */
enum class ScreenFlow : ParamProvider {
    Registry,
    ForgotPassword;

    override fun param(): Pair<String, String> = "flow" to name.lowercase()
}
