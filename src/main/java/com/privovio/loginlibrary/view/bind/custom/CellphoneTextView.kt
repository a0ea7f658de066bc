/*
 * A TextView that shows a cellphone number, styled by default through the theme's login cellphone
 * text view attribute.
 */
package com.privovio.loginlibrary.view.bind.custom

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.privovio.loginlibrary.R

/**
 * customized TextView that will be used to display the cellphone number
 */
internal class CellphoneTextView : AppCompatTextView {
    /**
     * XML inflation uses this form; it forwards the style attribute as defStyleAttr so the theme
     * decides the look.
     */
    constructor(context: Context, attrs: AttributeSet?) : this(
        context,
        attrs,
        R.attr.cmoneyLoginCellphoneTextViewStyle
    )

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )
}
