/*
 * Draws a white label over the standard switch. When checked, it shows textOff centered in the
 * left half; when unchecked, it shows textOn centered in the right half.
 */
package com.privovio.godofwealth2.view.almanac.calendar

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import android.widget.Switch
import extensions.dpToPx

class StatusTrackSwitch : Switch {
    private val paint = lazy {
        Paint().apply {
            color = Color.WHITE
            textSize = 18.dpToPx()
            textAlign = Paint.Align.CENTER
            textAlignment = TEXT_ALIGNMENT_CENTER
        }
    }
    private val textBounds = Rect()

    constructor(context: Context?) : super(context)
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // The label centers at width / 4 or 3 * width / 4, which is 50 or 150 for a 200 px wide
        // switch.
        val (text, xCoordinate) = if (isChecked) {
            textOff.toString() to 0F

        } else {
            textOn.toString() to width / 2F
        }

        // Only the first character of textOff is measured, and its height is used to center both
        // labels vertically.
        paint.value.getTextBounds(textOff.toString(), 0, 1, textBounds)

        canvas.drawText(text, xCoordinate + (width / 4F), (height / 2F) + textBounds.height() / 2F, paint.value)
    }
}
