/*
 * RecyclerView decoration that reserves room after each item for a divider drawable and then
 * paints the drawable into that room. getItemOffsets adds the drawable's intrinsic height below
 * each item (or its width to the right), and onDraw places the drawable at the end of each child's
 * decorated bounds; a null drawable means no space and no drawing.
 */
package app.ui.listener

import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.roundToInt

/**
 * Divider item decoration
 *
 * @param drawable Divider drawable
 */
class DividerItemDecoration(val drawable: Drawable?) : RecyclerView.ItemDecoration() {
    val orientation = RecyclerView.VERTICAL
    val showLastDivider = true
    /**
     * Reused by onDraw for each child's bounds, so drawing allocates no new Rect.
     */
    val bounds = Rect()

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        drawable?.let { drawable ->
            if (orientation == RecyclerView.VERTICAL) {
                outRect.set(0, 0, 0, drawable.intrinsicHeight)
            } else {
                outRect.set(0, 0, drawable.intrinsicWidth, 0)
            }
        } ?: outRect.set(0, 0, 0, 0)
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        parent.layoutManager ?: return
        val drawable = drawable ?: return
        if (orientation == RecyclerView.VERTICAL) {
            canvas.save()
            var left: Int
            var right: Int
            // With clipToPadding, dividers span only the padded width and are clipped so they
            // don't paint over the padding.
            if (parent.clipToPadding) {
                left = parent.paddingLeft
                right = parent.width - parent.paddingRight
                canvas.clipRect(left, parent.paddingTop, right, parent.height - parent.paddingBottom)
            } else {
                left = 0
                right = parent.width
            }
            // Last index to draw: with showLastDivider every child gets a divider, otherwise the
            // last child is skipped. With no children the range 0..-1 is empty.
            val childCount = if (showLastDivider) parent.childCount - 1 else parent.childCount - 2
            for (i in 0..childCount) {
                val child = parent.getChildAt(i)
                parent.getDecoratedBoundsWithMargins(child, bounds)
                // Adding translationY keeps the divider attached to an item while it animates;
                // e.g. bounds.bottom 300, translation 0 and height 2 draw over 298 to 300, the
                // space getItemOffsets reserved.
                val bottom = bounds.bottom + child.translationY.roundToInt()
                val top = bottom - drawable.intrinsicHeight
                drawable.setBounds(left, top, right, bottom)
                drawable.draw(canvas)
            }
            canvas.restore()
        } else {
            canvas.save()
            var top: Int
            var bottom: Int
            if (parent.clipToPadding) {
                top = parent.paddingTop
                bottom = parent.height - parent.paddingBottom
                canvas.clipRect(parent.paddingLeft, top,
                    parent.width - parent.paddingRight, bottom)
            } else {
                top = 0
                bottom = parent.height
            }
            val childCount = if (showLastDivider) parent.childCount - 1 else parent.childCount - 2
            for (i in 0..childCount) {
                val child = parent.getChildAt(i)
                parent.getDecoratedBoundsWithMargins(child, bounds)
                val right = bounds.right + child.translationX.roundToInt()
                val left = right - drawable.intrinsicWidth
                drawable.setBounds(left, top, right, bottom)
                drawable.draw(canvas)
            }
            canvas.restore()
        }
    }
}
