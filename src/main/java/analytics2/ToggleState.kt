/*
 * Supplies a "type" parameter, set to "on" or "off", through ParamProvider.
 */
package analytics2

import analytics.ParamProvider
import common.KeyValuePair

enum class ToggleState(private val value: String) : ParamProvider {
    ON(value = "on"),

    OFF(value = "off");

    override fun param(): KeyValuePair<String, String> = KeyValuePair("type", value)
}
