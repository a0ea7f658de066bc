/*
 * RecyclerView adapter that shows one card per AlmanacDay, with the Gregorian date, a lunar date
 * text and how many days that date lies from today. setData replaces the whole list and redraws
 * every row, and onBindViewHolder looks up the card's views on each bind and fills them from the
 * day. Clicking the date text fires an AlmanacClickListener of the almanac-item type, which hands
 * the day back to the onItemClick function given to the constructor.
 */
package com.privovio.godofwealth2.view.almanac.search

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.privovio.godofwealth2.R
import com.privovio.godofwealth2.view.almanac.calendar.LunarDate
import java.util.Calendar
import java.util.concurrent.TimeUnit
import kotlin.math.abs

class AlmanacAdapter(val onItemClick: (AlmanacDay) -> Unit) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Owned by the adapter; setData copies the elements in, so later changes to the caller's list
     * do not show until setData is called again.
     */
    val dataItems = arrayListOf<AlmanacDay>()

    fun setData(items: MutableList<AlmanacDay>) {
        dataItems.clear()
        dataItems.addAll(items)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return dataItems.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val data = dataItems[position]

        with(holder.itemView) {
            val timeTextColor: Int
            val remainDaysTextView: TextView = findViewById(R.id.tv_today_remain)
            val tvACYear: TextView = findViewById(R.id.tv_ACYear)
            val tvACMonthDay: TextView = findViewById(R.id.tv_ACMonthDay)
            val tvTimeDate: TextView = findViewById(R.id.tv_TimeDate)
            val tvAlmanacDate: TextView = findViewById(R.id.tv_almanac_date)

            // Weekday uses 0 for Sunday and 6 for Saturday, so weekends get the highlight color
            // and all other days the normal text color.
            when (data.weekday) {
                SUNDAY, SATURDAY -> {
                    timeTextColor = ContextCompat.getColor(
                        context,
                        R.color.colorHighlightPrimary
                    )
                }
                else -> {
                    timeTextColor = ContextCompat.getColor(
                        context,
                        R.color.colorText
                    )
                }
            }

            tvAlmanacDate.setOnClickListener(
                AlmanacClickListener(AlmanacClickListener.TYPE_ALMANAC_ITEM, this@AlmanacAdapter, data)
            )

            // Midnight today in the default time zone, compared below against the item's
            // timeInMillis to count whole days.
            val enterDateCalendar = Calendar.getInstance()
            enterDateCalendar[Calendar.MINUTE] = DEFAULT_VALUE
            enterDateCalendar[Calendar.HOUR_OF_DAY] = DEFAULT_VALUE
            enterDateCalendar[Calendar.SECOND] = DEFAULT_VALUE
            enterDateCalendar[Calendar.MILLISECOND] = DEFAULT_VALUE

            val enterDateInMillisecond = enterDateCalendar.timeInMillis
            val currentDateInMillisecond = data.timeInMillis

            val diff =
                abs(enterDateInMillisecond - currentDateInMillisecond)
            // abs drops the direction, which the year check below supplies. Half a day is added
            // before toDays so the count rounds to the nearest day: 3 days with one hour skipped
            // is 71 h, which gives 3.
            val days = TimeUnit.MILLISECONDS.toDays(diff + TimeUnit.HOURS.toMillis(12))

            // Today or later counts as remaining, earlier dates as past
            val enterTimeText: String
            // Compares the year first, then the day of year. Example: if today is day 100, an item
            // on day 100 gives 0 days with today_remain_after, while an item on the last day of
            // the previous year takes the before branch.
            if (data.year > enterDateCalendar[Calendar.YEAR] ||
                (data.year == enterDateCalendar[Calendar.YEAR] &&
                        data.calendar[Calendar.DAY_OF_YEAR] >= enterDateCalendar[Calendar.DAY_OF_YEAR])
            ) {
                enterTimeText = context.getString(R.string.today_remain_after, days)

            } else {
                enterTimeText = context.getString(R.string.today_remain_before, days)
            }
            remainDaysTextView.text = enterTimeText
            // The view is hidden when the formatted string comes out empty.
            remainDaysTextView.isVisible = remainDaysTextView.text.isNotEmpty()
            tvACYear.setTextColor(timeTextColor)
            tvACYear.text = "${data.year}年 ${LunarDate(data.weekday).format()}"

            // Two spaces are appended only when both month and day are single digits: 3月5日 gets
            // them, while 3月15日 and 12月5日 get none.
            val dayPlaceHolder = if (data.day < 10 && data.month < 10) "  " else ""
            tvACMonthDay.text = "${data.month}月${data.day}日$dayPlaceHolder"
            tvACMonthDay.setTextColor(timeTextColor)
            tvTimeDate.setTextColor(timeTextColor)
            tvTimeDate.text = "${context.getString(R.string.Almanac)} ${data.dateText}"
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_almanac_calendar, parent, false)
        return ItemViewHolder(view)
    }

    class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    companion object {
        private const val SUNDAY: Int = 0
        private const val SATURDAY: Int = 6
        private const val DEFAULT_VALUE: Int = 0
    }
}
