/*
 * Enum whose param() tags an analytics event with a from key, set to incense or account.
 */
package app.incense.model

import analytics.ParamProvider
import common.KeyValuePair

enum class IncenseSource(private val value: String) : ParamProvider {

    INCENSE("incense"),

    ACCOUNT("account");

    override fun param(): KeyValuePair<String, String> {
        return KeyValuePair("from", value)
    }
}
