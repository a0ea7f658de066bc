/*
 * Defines the analytics event named ceremony_light, with a nested enum whose entries each yield a
 * "from" parameter pair, such as from=worship.
 */
package ceremony

import analytics.AnalyticsEvent
import analytics.ParamProvider

class LightCeremony : AnalyticsEvent() {
    override fun eventName(): String = "ceremony_light"

    enum class CeremonyType (
        private val from: String
    ) : ParamProvider {
        WORSHIP("worship"),
        CEREMONY("ceremony");

        override fun param(): Pair<String, String> = "from" to from
    }
}
