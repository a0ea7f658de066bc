/*
 * Draws each day cell of the calendar library's month grid. The library passes a Calendar day and
 * the cell's top-left x and y to onDrawSelected, onDrawScheme and onDrawText, and all three paint
 * into that cell. Selection and scheme markers share drawBackground, which draws one rounded
 * rectangle inset from the cell edges. The library's paints (mSelectedPaint, mSchemePaint and the
 * text paints) are used for every cell, so each call sets the colors and sizes it needs before
 * drawing.
 */
package com.privovio.godofwealth2.view.almanac.calendar

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import androidx.annotation.Keep
import androidx.core.content.ContextCompat
import com.privovio.godofwealth2.R
import com.haibin.calendarview.Calendar
import extensions.dpToPx
import extensions.spToPx

@Keep
class MonthView(context: Context) : com.haibin.calendarview.MonthView(context) {
    /**
     * Resolved on first access and used for weekend day numbers in the current month.
     */
    private val redColor by lazy { ContextCompat.getColor(context, R.color.calendar_blue) }

    private val schemaColor by lazy { ContextCompat.getColor(context, R.color.calendar_D6D3D) }

    //其他月份顏色
    private val otherMonthColor by lazy { ContextCompat.getColor(context, R.color.calendar_other_month) }
    private val textPaint = Paint()
    private val schemePaint = Paint()
    private var radio = 0f
    private var padding = 0
    private var schemeBaseline = 0f

    init {
        textPaint.textSize = 8.spToPx()
        textPaint.color = Color.WHITE
        textPaint.isAntiAlias = true
        textPaint.isFakeBoldText = true

        schemePaint.isAntiAlias = true
        schemePaint.style = Paint.Style.FILL
        schemePaint.textAlign = Paint.Align.CENTER
        schemePaint.color = schemaColor
        schemePaint.isFakeBoldText = true
        radio = 7.dpToPx()
        // Truncated to whole pixels. drawBackground insets by three times this value horizontally
        // and by one times it vertically.
        padding = 2.dpToPx().toInt()
        val metrics = schemePaint.fontMetrics
        // The baseline is the radius, minus the descent, plus half the font's full height, plus
        // 1dp.
        schemeBaseline = (radio - metrics.descent + (metrics.bottom - metrics.top) / 2 + 1.dpToPx())
    }

    override fun onDrawScheme(canvas: Canvas, calendar: Calendar, x: Int, y: Int) {
        // Set on every call because mSchemePaint is a library field shared by all cells.
        mSchemePaint.color = schemaColor
        drawBackground(x, y, canvas, mSchemePaint)
    }

    /**
     * 繪制選中的日期
     * @param canvas        canvas
     * @param calendar      日曆日期
     * @param x             日曆Card x起點坐標
     * @param y             日曆Card y起點坐標
     * @return true 則繼續向下繪制 scheme，否則不繪制
     */
    override fun onDrawSelected(canvas: Canvas, calendar: Calendar?, x: Int, y: Int, hasScheme: Boolean): Boolean {
        // A null calendar draws nothing and falls through to return false.
        calendar?.let {

            // 目前月份
            if (it.isCurrentMonth) {
                // A filled background when calendar.isCurrentDay is true, only an outline otherwise.
                if (it.isCurrentDay) {
                    mSelectedPaint.style = Paint.Style.FILL
                } else {
                    mSelectedPaint.style = Paint.Style.STROKE
                }
                mSelectedPaint.color = ContextCompat.getColor(context, R.color.store_brown)
                drawBackground(x, y, canvas, mSelectedPaint)

                // 選到的其他月份
            } else {
                // A selected day from another month draws nothing here and returns true.
                return true
            }
        }
        return false
    }

    override fun onDrawText(canvas: Canvas, calendar: Calendar, x: Int, y: Int, hasScheme: Boolean, isSelected: Boolean) {
        // Colors and sizes are reassigned for every cell. The weekend branch below overwrites the
        // current-month paints, and the next cell may not be a weekend.
        mCurDayTextPaint.color = Color.WHITE
        mCurDayLunarTextPaint.color = Color.WHITE
        //其他月份顏色
        mOtherMonthTextPaint.color = otherMonthColor
        mOtherMonthLunarTextPaint.color = otherMonthColor
        mOtherMonthTextPaint.textSize = 23.spToPx()
        mCurDayTextPaint.textSize = 23.spToPx()
        mCurMonthTextPaint.textSize = 23.spToPx()
        mSelectTextPaint.textSize = 23.spToPx()
        if (calendar.isWeekend) {
            mCurMonthTextPaint.color = redColor
            mCurMonthLunarTextPaint.color = redColor
        } else {
            mCurMonthTextPaint.color = Color.BLACK
            mCurMonthLunarTextPaint.color = Color.BLACK
        }

        val cx = x + mItemWidth / 2
        // The day number sits mItemHeight / 8 above the text baseline, and the lunar line sits y +
        // mItemHeight / 9 below it. For a 120 px cell that is 15 px up and about 13 px down.
        val top = y - mItemHeight / 8
        // 選取到的日期, 如果沒有選取, 才顯示這個canvas
        if (calendar.isCurrentMonth && calendar.isCurrentDay && !isSelected) {
            // 整個白色背景日期的底色
            mCurDayTextPaint.color = ContextCompat.getColor(context, R.color.calendar_other_month)

            // 畫出選取到日期的底色
            drawBackground(x, y, canvas, mCurDayTextPaint)
            // Restored to white so that today's number is drawn white over the background just
            // painted.
            mCurDayTextPaint.color = Color.WHITE

        }
        // The day number is zero-padded to two digits, so day 5 draws as "05". The paint is chosen
        // in this order: today in this month, then other days of this month, then days of other
        // months.
        canvas.drawText(
            String.format("%02d", calendar.day), cx.toFloat(), mTextBaseLine + top, //當下的日期
            //當下日期文字顏色
            if (calendar.isCurrentDay && calendar.isCurrentMonth) {
                mCurDayTextPaint
            }  //其他顏色
            else if (calendar.isCurrentMonth) {
                mCurMonthTextPaint
            } else {
                mOtherMonthTextPaint
            }
        )

        // The first lunar day shows "初一" in place of the lunar day name.
        canvas.drawText(
            if (calendar.lunarCalendar!!.day == 1) "初一" else calendar.lunarCalendar!!.lunar, cx.toFloat(), mTextBaseLine + y + mItemHeight / 9,
            //當下日期文字顏色
            if (calendar.isCurrentDay && calendar.isCurrentMonth) {
                // The lunar text follows the same three-way paint choice. The !! assertions throw
                // if lunarCalendar is null.
                mCurDayLunarTextPaint
            }  //其他顏色
            else if (calendar.isCurrentMonth) {
                mCurMonthLunarTextPaint
            } else {
                mOtherMonthLunarTextPaint
            }

        )
    }

    //日期選圓角
    private fun drawBackground(x: Int, y: Int, canvas: Canvas, paint: Paint) {
        // Corners are 5dp. For example, a 100 x 120 cell at x, y with padding 4 gives a rectangle
        // from x+12, y+4 to x+88, y+116.
        val path = Path()
        path.addRoundRect(
            RectF(x + 3 * padding.toFloat(), y + padding.toFloat(), x + mItemWidth - 3 * padding.toFloat(), y + mItemHeight - padding.toFloat()), 5.dpToPx(), 5.dpToPx(), Path.Direction.CW
        )
        canvas.drawPath(path, paint)
    }
}
