// Stand-in for com.haibin:calendarview (not served): one page of the calendar, a month grid or a week
// row, whose cells the app's own MonthView/WeekView draw. A tap selects the day under it; a fling
// moves the calendar to the next or previous page.
package com.haibin.calendarview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View

abstract class BaseView(context: Context) : View(context) {
    internal var calendarView: CalendarView? = null
    internal var items: List<Calendar> = emptyList()

    /**
     * Each text paint is black with a fixed size here, where the library sets each colour and size
     * from the calendar's attributes.
     */
    @JvmField protected val mCurMonthTextPaint = textPaint(15f)
    @JvmField protected val mOtherMonthTextPaint = textPaint(15f)
    @JvmField protected val mCurMonthLunarTextPaint = textPaint(10f)
    @JvmField protected val mOtherMonthLunarTextPaint = textPaint(10f)
    @JvmField protected val mCurDayTextPaint = textPaint(15f)
    @JvmField protected val mCurDayLunarTextPaint = textPaint(10f)
    @JvmField protected val mSelectTextPaint = textPaint(15f)
    @JvmField protected val mSchemePaint = Paint().apply { isAntiAlias = true; style = Paint.Style.FILL }
    @JvmField protected val mSelectedPaint = Paint().apply { isAntiAlias = true; style = Paint.Style.FILL }
    @JvmField protected var mItemWidth = 0
    /**
     * Fixed at 56dp here, where the library takes the cell height from the calendar's
     * calendar_height attribute.
     */
    @JvmField protected var mItemHeight = (56 * resources.displayMetrics.density).toInt()
    @JvmField protected var mTextBaseLine = 0f

    private val gestures = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onDown(e: MotionEvent) = true

        override fun onSingleTapUp(e: MotionEvent): Boolean {
            val column = (e.x / mItemWidth.coerceAtLeast(1)).toInt().coerceIn(0, 6)
            val row = (e.y / mItemHeight).toInt()
            items.getOrNull(row * 7 + column)?.let { calendarView?.onDayTapped(it) }
            return true
        }

        // Any fling, even a vertical one, turns the page here by the sign of its horizontal speed;
        // in the library a ViewPager around these views does the paging.
        override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
            calendarView?.movePage(if (velocityX < 0) 1 else -1)
            return true
        }
    })

    private fun textPaint(sp: Float) = Paint().apply {
        isAntiAlias = true
        textAlign = Paint.Align.CENTER
        color = Color.BLACK
        textSize = sp * resources.displayMetrics.scaledDensity
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val rows = (items.size + 6) / 7
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), rows.coerceAtLeast(1) * mItemHeight)
        mItemWidth = measuredWidth / 7
    }

    override fun onDraw(canvas: Canvas) {
        mItemWidth = width / 7
        val metrics = mCurMonthTextPaint.fontMetrics
        mTextBaseLine = mItemHeight / 2f - metrics.descent + (metrics.bottom - metrics.top) / 2
        items.forEachIndexed { index, calendar ->
            val x = index % 7 * mItemWidth
            val y = index / 7 * mItemHeight
            val hasScheme = calendarView?.schemes?.containsKey(calendar.toString()) == true
            val isSelected = calendarView?.isSelected(calendar) == true
            drawCell(canvas, calendar, x, y, hasScheme, isSelected)
        }
    }

    internal abstract fun drawCell(canvas: Canvas, calendar: Calendar, x: Int, y: Int, hasScheme: Boolean, isSelected: Boolean)

    override fun onTouchEvent(event: MotionEvent) = gestures.onTouchEvent(event)
}

/** A month grid: each cell is drawn at (x, y). */
abstract class MonthView(context: Context) : BaseView(context) {
    /** Returns true when the scheme is to be drawn over the selected background. */
    protected abstract fun onDrawSelected(canvas: Canvas, calendar: Calendar?, x: Int, y: Int, hasScheme: Boolean): Boolean

    protected abstract fun onDrawScheme(canvas: Canvas, calendar: Calendar, x: Int, y: Int)

    protected abstract fun onDrawText(canvas: Canvas, calendar: Calendar, x: Int, y: Int, hasScheme: Boolean, isSelected: Boolean)

    override fun drawCell(canvas: Canvas, calendar: Calendar, x: Int, y: Int, hasScheme: Boolean, isSelected: Boolean) {
        val drawScheme = if (isSelected) onDrawSelected(canvas, calendar, x, y, hasScheme) else true
        if (hasScheme && drawScheme) onDrawScheme(canvas, calendar, x, y)
        onDrawText(canvas, calendar, x, y, hasScheme, isSelected)
    }
}

/** A week row: each cell is drawn at x from the top of the row. */
abstract class WeekView(context: Context) : BaseView(context) {
    protected abstract fun onDrawSelected(canvas: Canvas, calendar: Calendar, x: Int, hasScheme: Boolean): Boolean

    protected abstract fun onDrawScheme(canvas: Canvas, calendar: Calendar, x: Int)

    protected abstract fun onDrawText(canvas: Canvas, calendar: Calendar, x: Int, hasScheme: Boolean, isSelected: Boolean)

    override fun drawCell(canvas: Canvas, calendar: Calendar, x: Int, y: Int, hasScheme: Boolean, isSelected: Boolean) {
        val drawScheme = if (isSelected) onDrawSelected(canvas, calendar, x, hasScheme) else true
        if (hasScheme && drawScheme) onDrawScheme(canvas, calendar, x)
        onDrawText(canvas, calendar, x, hasScheme, isSelected)
    }
}

/** The row of weekday names above the days; the app's subclass fills it. */
open class WeekBar(context: Context) : android.widget.LinearLayout(context)
