/*
 * Analytics event named donate_tab, whose nested DonateSubTab enum supplies the ("tab", value)
 * parameter for the announcement or message sub-tab.
 */
package app.donate

import analytics.AnalyticsEvent
import analytics.ParamProvider

/**
 * 捐贈分頁事件
 */
class DonateTab : AnalyticsEvent() {

    override fun eventName(): String {
        return "donate_tab"
    }

    /**
     * tab
     */
    enum class DonateSubTab(private val tab: String) : ParamProvider {
        // 公告
        ANNOUNCEMENT("announcement"),

        // 捐贈訊息
        MESSAGE("message"),
        ;

        override fun param(): Pair<String, String> {
            return Pair("tab", tab)
        }
    }
}
