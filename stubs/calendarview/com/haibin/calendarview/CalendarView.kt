// Stand-in for com.haibin:calendarview (not served): the calendar that the almanac shows, written from
// the almanac's calls. The layout names the app's cell drawer (`month_view` for a month grid, else
// `week_view` for a week row) and its `week_bar_view`; the view lays out the days of the shown month or
// week through it, marks the scheme days, keeps the selected range, moves between pages on a fling or
// when a day of another month is selected, and reports the tapped day and each change of month.
package com.haibin.calendarview

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

class CalendarView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    interface OnCalendarSelectListener {
        fun onCalendarOutOfRange(calendar: Calendar?)

        fun onCalendarSelect(calendar: Calendar?, isClick: Boolean)
    }

    interface OnMonthChangeListener {
        fun onMonthChange(year: Int, month: Int)
    }

    private var selectListener: OnCalendarSelectListener? = null
    private var monthChangeListener: OnMonthChangeListener? = null
    internal var schemes: MutableMap<String, Calendar>? = null
    private var rangeStart: Calendar? = null
    private var rangeEnd: Calendar? = null
    private val page: BaseView
    private val isMonth: Boolean
    /** The first day shown: the first of the month, or the Sunday that starts the week. */
    private val anchor = java.util.Calendar.getInstance()
    private var shownYear = 0
    private var shownMonth = 0

    init {
        orientation = VERTICAL
        val names = HashMap<String, String>()
        for (index in 0 until (attrs?.attributeCount ?: 0)) {
            names[attrs!!.getAttributeName(index)] = attrs.getAttributeValue(index)
        }
        isMonth = names.containsKey("month_view")
        names["week_bar_view"]?.let { addView(create(it) as WeekBar) }
        page = create(names[if (isMonth) "month_view" else "week_view"]!!) as BaseView
        page.calendarView = this
        addView(page, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        show(java.util.Calendar.getInstance())
    }

    private fun create(className: String) =
        Class.forName(className).getConstructor(Context::class.java).newInstance(context)

    fun setOnCalendarSelectListener(listener: OnCalendarSelectListener?) {
        selectListener = listener
    }

    fun setOnMonthChangeListener(listener: OnMonthChangeListener?) {
        monthChangeListener = listener
    }

    fun clearSchemeDate() {
        schemes = null
        page.invalidate()
    }

    fun addSchemeDate(calendar: Calendar?) {
        if (calendar == null || !calendar.isAvailable()) return
        val map = schemes ?: HashMap<String, Calendar>().also { schemes = it }
        map[calendar.toString()] = calendar
        page.invalidate()
    }

    /** Selection is a range of days; the selection held so far is dropped. */
    fun setSelectRangeMode() {
        rangeStart = null
        rangeEnd = null
        page.invalidate()
    }

    fun setSelectCalendarRange(startCalendar: Calendar?, endCalendar: Calendar?) {
        if (startCalendar == null || endCalendar == null || !startCalendar.isAvailable()) return
        rangeStart = startCalendar
        rangeEnd = endCalendar
        show(startCalendar.toGregorian())
    }

    internal fun isSelected(calendar: Calendar): Boolean {
        val start = rangeStart?.toString() ?: return false
        val end = rangeEnd?.toString() ?: start
        return calendar.toString() in start..end
    }

    internal fun onDayTapped(calendar: Calendar) {
        rangeStart = calendar
        rangeEnd = calendar
        if (isMonth && !calendar.isCurrentMonth) show(calendar.toGregorian()) else page.invalidate()
        selectListener?.onCalendarSelect(calendar, true)
    }

    /** Shows the next (1) or previous (-1) month or week. */
    internal fun movePage(step: Int) {
        val date = anchor.clone() as java.util.Calendar
        if (isMonth) date.add(java.util.Calendar.MONTH, step) else date.add(java.util.Calendar.DAY_OF_MONTH, 7 * step)
        show(date)
    }

    /** Lays out the month or the week that holds [date]. */
    private fun show(date: java.util.Calendar) {
        anchor.timeInMillis = date.timeInMillis
        if (isMonth) anchor.set(java.util.Calendar.DAY_OF_MONTH, 1)
        val month = if (isMonth) anchor.clone() as java.util.Calendar else date
        val year = month.get(java.util.Calendar.YEAR)
        val monthOfYear = month.get(java.util.Calendar.MONTH) + 1
        // The grid starts on the Sunday on or before the anchor.
        val first = anchor.clone() as java.util.Calendar
        first.add(java.util.Calendar.DAY_OF_MONTH, 1 - first.get(java.util.Calendar.DAY_OF_WEEK))
        if (!isMonth) anchor.timeInMillis = first.timeInMillis
        val count = if (isMonth) {
            val cells = anchor.get(java.util.Calendar.DAY_OF_WEEK) - 1 + anchor.getActualMaximum(java.util.Calendar.DAY_OF_MONTH)
            (cells + 6) / 7 * 7
        } else {
            7
        }
        page.items = List(count) {
            Calendar.of(first, year, monthOfYear).also { first.add(java.util.Calendar.DAY_OF_MONTH, 1) }
        }
        page.requestLayout()
        page.invalidate()
        if (year != shownYear || monthOfYear != shownMonth) {
            shownYear = year
            shownMonth = monthOfYear
            monthChangeListener?.onMonthChange(year, monthOfYear)
        }
    }
}
