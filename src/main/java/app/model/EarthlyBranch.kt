/*
 * Maps clock hours to the twelve two-hour branches and returns a named branch with its index, so
 * hour 15 or 16 gives 申 at position 8. fromDate reads the hour through a Calendar and keeps the
 * date's epoch millis as time. fromHour takes a raw hour and sets time to 0.
 */
package app.model

import java.util.Calendar
import java.util.Date

/**
 * 地支，用來表示東方時辰轉成現代時間的每一小時單位
 * ex: 申-> 15:00~17:00
 */
data class EarthlyBranch(
    val name: String,
    val time: Long,
    val position: Int
) {
    /**
     * Because the companion is named, callers can use EarthlyBranch.fromHour(...) or
     * EarthlyBranch.Factory.fromHour(...).
     */
    companion object Factory {
        /**
         * fromDate
         * 給予日期尋找對應的地支
         * @param date 日期
         *
         */
        fun fromDate(date: Date): EarthlyBranch {
            // Calendar.getInstance() uses the default time zone, so the same instant can map to
            // different branches in different zones.
            val calendar = Calendar.getInstance()
            calendar.time = date
            val hour = calendar[Calendar.HOUR_OF_DAY]
            when (hour) {
                // 子 spans midnight, so both 23 and 0 map to position 0; for example, 23:40 gives
                // 子, not 亥.
                23, 0 -> return EarthlyBranch("子", date.time, 0)
                in (1..2) -> return EarthlyBranch("丑", date.time, 1)
                in (3..4) -> return EarthlyBranch("寅", date.time, 2)
                in (5..6) -> return EarthlyBranch("卯", date.time, 3)
                in (7..8) -> return EarthlyBranch("辰", date.time, 4)
                in (9..10) -> return EarthlyBranch("巳", date.time, 5)
                in (11..12) -> return EarthlyBranch("午", date.time, 6)
                in (13..14) -> return EarthlyBranch("未", date.time, 7)
                in (15..16) -> return EarthlyBranch("申", date.time, 8)
                in (17..18) -> return EarthlyBranch("酉", date.time, 9)
                in (19..20) -> return EarthlyBranch("戌", date.time, 10)
                in (21..22) -> return EarthlyBranch("亥", date.time, 11)
                else -> {
                    throw IllegalArgumentException("錯誤的小時單位")
                }
            }
        }

        /**
         * fromHour
         * 給予小時尋找對應的地支，25 對應「吉」
         * @param hour 小時
         *
         */
        fun fromHour(hour: Int): EarthlyBranch {
            when (hour) {
                // 25 lies outside the clock range and yields 吉 at position 12, one past the last
                // branch.
                25 -> return EarthlyBranch("吉", 0, 12)
                23, 0 -> return EarthlyBranch("子", 0, 0)
                in (1..2) -> return EarthlyBranch("丑", 0, 1)
                in (3..4) -> return EarthlyBranch("寅", 0, 2)
                in (5..6) -> return EarthlyBranch("卯", 0, 3)
                in (7..8) -> return EarthlyBranch("辰", 0, 4)
                in (9..10) -> return EarthlyBranch("巳", 0, 5)
                in (11..12) -> return EarthlyBranch("午", 0, 6)
                in (13..14) -> return EarthlyBranch("未", 0, 7)
                in (15..16) -> return EarthlyBranch("申", 0, 8)
                in (17..18) -> return EarthlyBranch("酉", 0, 9)
                in (19..20) -> return EarthlyBranch("戌", 0, 10)
                in (21..22) -> return EarthlyBranch("亥", 0, 11)
                else -> {
                    // Any other hour, such as 24 or -1, throws instead of wrapping around.
                    throw IllegalArgumentException("錯誤的小時單位")
                }
            }
        }
    }
}
