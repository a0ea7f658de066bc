package shortcut

import analytics.AnalyticsEvent

/**
 * Reported as "shortcut", with the entry point that was used as its "from" parameter.
 */
class ShortcutEvent : AnalyticsEvent() {
    override fun eventName(): String = "shortcut"
}
