/*
 * A button for the next step, styled by default through the theme's login next step button
 * attribute.
 */
package com.privovio.loginlibrary.view.bind.custom

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton
import com.privovio.loginlibrary.R

/**
 * customized Button that used to go to next step
 */
internal class NextStepButton : AppCompatButton {
    /**
     * Inflation calls this form, and the forwarded style attribute lets the theme supply the
     * button's look.
     */
    constructor(context: Context, attrs: AttributeSet?) : this(
        context,
        attrs,
        R.attr.cmoneyLoginNextStepButtonStyle
    )

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )
}
