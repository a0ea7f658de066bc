package com.privovio.godofwealth2.view.forum.animation

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * The like button's shine: shown over the heart when a post is liked, selected while checked.
 */
class ShineButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatImageView(context, attrs) {

    var isChecked: Boolean = false
        set(value) {
            field = value
            isSelected = value
        }

    fun show() {
        visibility = VISIBLE
    }
}
