/*
 * Analytics event named incense_back whose nested sealed PositionedSource supplies the button
 * parameter. Private constructors leave the companion UP and BOTTOM instances as the only ones.
 */
package app.incense.model

import analytics.AnalyticsEvent
import analytics.ParamProvider
import common.KeyValuePair

class IncenseBackSource : AnalyticsEvent() {

    override fun eventName(): String {
        return "incense_back"
    }

    sealed class PositionedSource(val position: String) : ParamProvider {

        /**
         * UP yields button=up; BOTTOM yields button=bottom.
         */
        override fun param(): KeyValuePair<String, String> {
            return KeyValuePair("button", position)
        }


        class UpPositionedSource private constructor() : PositionedSource("up") {
            companion object {
                val UP = UpPositionedSource()
            }
        }

        class BottomPositionedSource private constructor() : PositionedSource("bottom") {
            companion object {
                val BOTTOM = BottomPositionedSource()
            }
        }
    }
}
