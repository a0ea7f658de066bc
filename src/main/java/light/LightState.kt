package light

import analytics.ParamProvider

/**
 * Whether the user has lit the lamp, as an analytics event parameter.
 */
enum class LightState(val value: String) : ParamProvider {
    LIGHTED("lighted"),
    NONLIGHTED("nonlighted");

    override fun param(): Pair<String, String> = "light_state" to value
}
