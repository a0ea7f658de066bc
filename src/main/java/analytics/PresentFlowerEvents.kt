/*
 * Analytics events of the flower-presenting flow. Each class names its event through eventName.
 * Each nested enum is a ParamProvider that pairs one fixed key with the constant's string; for
 * example, WORSHIP gives the pair from to worship, and THIRD_DAY gives day to 3. FlowerHintEvent
 * attaches its day through setDay, which passes the constant to addParamProvider.
 */
package analytics

import common.KeyValuePair

/**
 * 進入獻花頁
 */
class EnterPresentFlowerEvent : AnalyticsEvent() {
    override fun eventName(): String = "present_flowers_enter"

    /**
     * The key is from for every constant; only the value differs between worship and broadcast.
     */
    enum class FlowerPresentOrigin(private val value: String) : ParamProvider {
        WORSHIP("worship"),
        BROADCAST("broadcast");

        override fun param(): KeyValuePair<String, String> = KeyValuePair("from", value)
    }

    enum class FlowerPresentAction(private val value: String) : ParamProvider {
        NEW("new"),
        REVIEW("review");

        override fun param(): KeyValuePair<String, String> = KeyValuePair("action", value)
    }
}

/**
 * 選擇花的種類
 */
class SelectFlowerEvent : AnalyticsEvent() {
    override fun eventName(): String = "present_flowers_select"

    /**
     * FlowerCategory, NewFlowerCategory and OldFlowerCategory share the key flower and the same
     * three values: wealth, smoothly and cause.
     */
    enum class FlowerCategory(private val value: String) : ParamProvider {
        WEALTH("wealth"),
        SMOOTHLY("smoothly"),
        CAUSE("cause");

        override fun param(): KeyValuePair<String, String> = KeyValuePair("flower", value)
    }

    /**
     * Uses the same action key and values as FlowerPresentAction in EnterPresentFlowerEvent.
     */
    enum class ReviewType(private val value: String) : ParamProvider {
        NEW("new"),
        REVIEW("review");

        override fun param(): KeyValuePair<String, String> = KeyValuePair("action", value)
    }
}

/**
 * 第一次獻花
 */
class NewPresentFlowerEvent : AnalyticsEvent() {
    override fun eventName(): String = "present_flowers_new"

    enum class NewFlowerCategory(private val value: String) : ParamProvider {
        WEALTH("wealth"),
        SMOOTHLY("smoothly"),
        CAUSE("cause");

        override fun param(): KeyValuePair<String, String> = KeyValuePair("flower", value)
    }
}

/**
 * 換花
 */
class ReviewPresentFlowerEvent : AnalyticsEvent() {
    override fun eventName(): String = "present_flowers_review"

    enum class OldFlowerCategory(private val value: String) : ParamProvider {
        WEALTH("wealth"),
        SMOOTHLY("smoothly"),
        CAUSE("cause");

        override fun param(): KeyValuePair<String, String> = KeyValuePair("flower", value)
    }
}

/**
 * 從獻花提醒通知進入
 */
class FlowerHintEvent : AnalyticsEvent() {
    override fun eventName(): String = "present_flowers_broadcast"

    /**
     * The returned value is whatever addParamProvider returns for this day constant.
     */
    fun setDay(day: FlowerHintDay) = addParamProvider(day)

    enum class FlowerHintDay(private val value: String) : ParamProvider {
        // The values are day numbers as strings, so the parameter reads day to 2 or day to 3.
        SECOND_DAY("2"),
        THIRD_DAY("3");

        override fun param(): KeyValuePair<String, String> = KeyValuePair("day", value)
    }
}
