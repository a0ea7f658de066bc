/*
 * Names the "wallpaper_change" event, and its nested enum supplies where the change came from as a
 * parameter.
 */
package analytics2

import analytics.AnalyticsEvent
import analytics.ParamProvider
import common.KeyValuePair

class WallpaperChangeEventName: AnalyticsEvent() {
    override fun eventName(): String = "wallpaper_change"

    enum class ChangeSource(private val from: String): ParamProvider {
        INCENSE("incense"),

        ACCOUNT("account");

        /**
         * Both sources use the same key "from", so only the value tells them apart.
         */
        override fun param(): KeyValuePair<String, String> {
            return KeyValuePair("from", from)
        }
    }
}
