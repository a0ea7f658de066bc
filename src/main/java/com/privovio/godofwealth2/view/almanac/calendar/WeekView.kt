/*
 * Draws each day cell of the calendar library's one-week row, with the same backgrounds and text
 * as the month view. Here cells are placed only by x, and the row is drawn from its own top. Days
 * outside the current month get transparent text paints, so their numbers and lunar text draw
 * invisibly. The library's shared paints are reset at the start of each call before anything is
 * drawn.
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
class WeekView(context: Context) : com.haibin.calendarview.WeekView(context) {
    private val colorD6d3d by lazy { ContextCompat.getColor(context, R.color.calendar_other_month) }
    private val redColor by lazy { ContextCompat.getColor(context, R.color.calendar_blue) }
    private val schemaColor by lazy { ContextCompat.getColor(context, R.color.calendar_D6D3D) }

    private val textPaint = Paint()
    private val schemeBasicPaint = Paint()
    private val radio: Float
    private val padding: Int
    private val schemeBaseline: Float

    init {
        textPaint.textSize = 8.spToPx()
        textPaint.color = Color.WHITE
        textPaint.isAntiAlias = true
        textPaint.isFakeBoldText = true

        schemeBasicPaint.isAntiAlias = true
        schemeBasicPaint.style = Paint.Style.FILL
        schemeBasicPaint.textAlign = Paint.Align.CENTER
        schemeBasicPaint.color = schemaColor
        schemeBasicPaint.isFakeBoldText = true

        mSchemePaint.color = schemaColor

        // Radius and padding are converted with spToPx. Padding is truncated to whole pixels and
        // serves as the inset unit in drawBackground.
        radio = 7.spToPx()
        padding = 2.spToPx().toInt()
        val metrics = schemeBasicPaint.fontMetrics
        schemeBaseline = (radio - metrics.descent + (metrics.bottom - metrics.top) / 2 + 1.dpToPx())
    }

    override fun onDrawScheme(canvas: Canvas, calendar: Calendar, x: Int) {
        mSchemePaint.color = schemaColor
        drawBackground(x, canvas, mSchemePaint)
    }

    /**
     * Today gets a filled background and any other selected day gets an outline. Days of other
     * months are treated the same way, and the method always returns false.
     */
    override fun onDrawSelected(canvas: Canvas, calendar: Calendar, x: Int, hasScheme: Boolean): Boolean {
        if (calendar.isCurrentDay) {
            mSelectedPaint.style = Paint.Style.FILL
        } else {
            mSelectedPaint.style = Paint.Style.STROKE
        }
        mSelectedPaint.color = ContextCompat.getColor(context, R.color.store_brown)
        drawBackground(x, canvas, mSelectedPaint)
        return false
    }

    override fun onDrawText(canvas: Canvas, calendar: Calendar, x: Int, hasScheme: Boolean, isSelected: Boolean) {
        mCurDayTextPaint.color = Color.WHITE
        mCurDayLunarTextPaint.color = Color.WHITE
        //其他月份顏色
        mOtherMonthTextPaint.color = Color.TRANSPARENT
        mOtherMonthLunarTextPaint.color = Color.TRANSPARENT
        mCurDayTextPaint.textSize = 23.spToPx()
        mCurMonthTextPaint.textSize = 23.spToPx()
        mSelectTextPaint.textSize = 23.spToPx()
        // Weekend days use redColor and other days use black. Both branches set the color because
        // the paints carry over between cells.
        if (calendar.isWeekend) {
            mCurMonthTextPaint.color = redColor
            mCurMonthLunarTextPaint.color = redColor
        } else {
            mCurMonthTextPaint.color = Color.BLACK
            mCurMonthLunarTextPaint.color = Color.BLACK
        }
        val cx = x + mItemWidth / 2
        // The row is drawn from y 0, so the number sits mItemHeight / 8 above the text baseline
        // and the lunar line sits mItemHeight / 9 below it. For a 120 px row that is 15 up and
        // about 13 down.
        val top = -mItemHeight / 8
        // 選取到的日期, 如果沒有選取, 才顯示這個canvas
        if (calendar.isCurrentMonth && calendar.isCurrentDay && !isSelected) {
            // 整個白色背景日期的底色
            mCurDayTextPaint.color = colorD6d3d

            drawBackground(x, canvas, mCurDayTextPaint)

            // Back to white so that today's number reads over the background drawn above.
            mCurDayTextPaint.color = Color.WHITE
        }
        canvas.drawText(
            String.format("%02d", calendar.day), cx.toFloat(), mTextBaseLine + top, //當下日期
            //當下日期文字顏色
            if (calendar.isCurrentDay) {
                mCurDayTextPaint
            }  //其他顏色
            else if (calendar.isCurrentMonth) {
                mCurMonthTextPaint
            } else {
                mOtherMonthTextPaint

            }

        )

        canvas.drawText(
            if (calendar.lunarCalendar!!.day == 1) "初一" else calendar.lunarCalendar!!.lunar, cx.toFloat(), mTextBaseLine + mItemHeight / 9,
            //當下日期文字顏色
            if (calendar.isCurrentDay) {
                // The !! assertions throw if the day has no lunarCalendar.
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
    private fun drawBackground(x: Int, canvas: Canvas, paint: Paint) {
        val path = Path()
        // Spans from padding to mItemHeight - padding vertically and sits 3 * padding inside each
        // side horizontally, with 5dp corners.
        path.addRoundRect(RectF(x + 3 * padding.toFloat(), padding.toFloat(), x + mItemWidth - 3 * padding.toFloat(), mItemHeight - padding.toFloat()), 5.dpToPx(), 5.dpToPx(), Path.Direction.CW)
        canvas.drawPath(path, paint)
    }
}
