package com.privovio.godofwealth2.view.almanac.calendar

/**
 * The name of a day of the week, from 0 (Sunday) to 6 (Saturday), as the almanac's date rows show it.
 */
class LunarDate(private val weekday: Int) {
    fun format(): String = "星期" + "日一二三四五六"[weekday]
}
