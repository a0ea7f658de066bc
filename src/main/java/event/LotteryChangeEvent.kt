package event

import analytics.AnalyticsEvent

/**
 * A step of changing the lucky-number ticket, recorded under the step's event name.
 */
class LotteryChangeEvent : AnalyticsEvent() {
    var eventType: EventType = EventType.CHANGE_SEND

    override fun eventName(): String = eventType.eventName

    enum class EventType(val eventName: String) {
        CHANGE_SEND("numbers_change_send")
    }
}
