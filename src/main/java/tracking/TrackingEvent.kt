package tracking

import analytics.ParamProvider

/**
 * An analytics event: its name and the parameters that its providers add.
 */
abstract class TrackingEvent {
    abstract fun eventName(): String

    val eventName: String get() = eventName()

    /**
     * A later provider with the same key replaces the earlier value.
     */
    val params: MutableMap<String, String> = linkedMapOf()

    fun addParamProvider(provider: ParamProvider) {
        params += provider.param()
    }
}
