/*
 * Inflates the week header layout into this bar. It then recolors the first, fourth and seventh
 * children and sets every child's text to 15 sp.
 */
package com.privovio.godofwealth2.view.almanac.calendar

import android.content.Context
import android.view.LayoutInflater
import android.widget.TextView
import androidx.annotation.Keep
import androidx.core.content.ContextCompat
import androidx.core.view.children
import com.privovio.godofwealth2.R
import com.haibin.calendarview.WeekBar

@Keep
class WeekBarView(context: Context) : WeekBar(context) {
    //weekText 紅色字體
    private val redColor by lazy { ContextCompat.getColor(context, R.color.calendar_red) }

    //weekText 棕色字體
    private val darkBrown by lazy { ContextCompat.getColor(context, R.color.darkBrown) }

    init {
        // Attaching to this view makes the inflated labels its children, which the getChildAt
        // indices rely on. Any child that is not a TextView makes the casts below throw
        // ClassCastException.
        LayoutInflater.from(context).inflate(R.layout.item_week_bar_view, this, true)

        (getChildAt(0) as TextView) //星期日
            .setTextColor(redColor)
        (getChildAt(3) as TextView) //星期三
            .setTextColor(darkBrown)
        (getChildAt(6) as TextView) //星期六
            .setTextColor(redColor)

        //weekText 字體大小
        children.forEach {
            (it as TextView).textSize = 15F
        }
    }
}
