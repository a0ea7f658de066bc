/*
 * Makes a forum row's link clickable: a tap runs the supplied action, and the text is drawn gray
 * while the holder's link view is pressed and gold otherwise.
 */
package com.privovio.godofwealth2.view.forum

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

class ClickableLinkSpan(val action: () -> Unit, val holder: LoveViewHolder) : ClickableSpan() {
    override fun onClick(widget: View) {
        action()
    }

    override fun updateDrawState(ds: TextPaint) {
        // Apply link pressed effect.
        if (holder.binding.linkTextView.isPressed) {
            ds.color = holder.grayColor
        } else {
            ds.color = holder.goldColor
        }
        // Redraws the link view so a change in its pressed state repaints the span color.
        holder.binding.linkTextView.invalidate()
    }
}
