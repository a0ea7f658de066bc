/*
 * Enum whose param() gives a status key of lighted or non-lighted for analytics events.
 */
package app.incense.model

import analytics.ParamProvider
import common.KeyValuePair

enum class LightStatus(private val value: String) : ParamProvider {

    LIGHT("lighted"),

    NON_LIGHT("non-lighted");

    override fun param(): KeyValuePair<String, String> {
        return KeyValuePair("status", value)
    }
}
